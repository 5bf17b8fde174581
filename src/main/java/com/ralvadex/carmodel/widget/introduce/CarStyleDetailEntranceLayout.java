/*
 * Renders a fixed row of detail cards, one CarStyleDetailEntranceView per slot, from a list of
 * head cards. Each bind empties the inner LinearLayout and rebuilds every slot. It binds each slot
 * to the card at the same index, or to a blank card, and stretches all slots to equal width. The
 * inner layout is inflated lazily on the first bind, so nothing appears until bind runs.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarStyleDetailHeadBean;
import com.ralvadex.carmodel.common.base.DataBinder;

import java.util.List;

public class CarStyleDetailEntranceLayout extends FrameLayout implements DataBinder<List<CarStyleDetailHeadBean.CardsBean>> {
    /**
     * Number of slots drawn on every bind, whatever the list length. It is also the weight sum, so
     * each weight-1 slot gets a third of the width.
     */
    private int entranceCount = 3;
    private View entranceRootView;
    private LinearLayout entranceContent;

    public CarStyleDetailEntranceLayout(@NonNull Context context) {
        super(context);
    }

    public CarStyleDetailEntranceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarStyleDetailEntranceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(String extraData, List<CarStyleDetailHeadBean.CardsBean> data) {
        // Clearing first keeps repeated binds from stacking extra slots.
        getEntranceContent().removeAllViews();
        getEntranceContent().setWeightSum(entranceCount);
        for (int i = 0; i < entranceCount; i++) {
            CarStyleDetailEntranceView view = createEntranceView();
            view.bind(extraData, getCardAt(i, data));
            getEntranceContent().addView(view);
            // The cast holds because addView gives a child without params the LinearLayout's
            // default LinearLayout.LayoutParams. Zero width plus weight 1 splits the row evenly.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
        }

    }

    @NonNull
    private CarStyleDetailHeadBean.CardsBean getCardAt(int position, List<CarStyleDetailHeadBean.CardsBean> data) {
        // Missing positions get an empty card rather than null. With two cards, position 2 binds a
        // new CardsBean, so the slot still shows its fallback text.
        if (data != null && data.size() > position)
            return data.get(position);
        return new CarStyleDetailHeadBean.CardsBean();
    }

    private LinearLayout getEntranceContent() {
        if (entranceContent == null) {
            entranceContent = (LinearLayout) getEntranceRootView().findViewById(R.id.carmodel_entrance_layout);
        }
        return entranceContent;
    }

    private View getEntranceRootView() {
        if (entranceRootView == null) {
            // Inflating with this as root attaches the layout and returns this view itself, so
            // findViewById then searches the new children.
            entranceRootView = inflate(getContext(), R.layout.carmodel_view_car_style_entrance_layout_view, this);
        }
        return entranceRootView;
    }

    private CarStyleDetailEntranceView createEntranceView() {
        return new CarStyleDetailEntranceView(getContext());
    }
}
