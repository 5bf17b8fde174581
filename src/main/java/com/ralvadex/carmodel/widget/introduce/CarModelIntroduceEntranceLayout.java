/*
 * Fills a horizontal LinearLayout, inflated once into this frame, with one
 * CarModelIntroduceEntranceView for each of the first entries in the bound list. bind clears the
 * row and caps the count. It then passes that count down as each child's string model, so the
 * child picks its layout and title size from it.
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
import com.ralvadex.carmodel.bean.summarize.SummarizeCarCardEntranceBean;
import com.ralvadex.carmodel.common.base.DataBinder;

import java.util.List;

public class CarModelIntroduceEntranceLayout extends FrameLayout implements DataBinder<List<SummarizeCarCardEntranceBean>> {

    private LinearLayout contentLayout;
    private View rootView;

    public CarModelIntroduceEntranceLayout(@NonNull Context context) {
        super(context);
    }

    public CarModelIntroduceEntranceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarModelIntroduceEntranceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the row into this frame on first use and caches the result, so repeated binds never
     * add a second copy.
     */
    private View getEntranceRootView() {
        if (null == rootView) {
            rootView = inflate(getContext(), R.layout.carmodel_view_introduce_entrance_layout_view, this);
        }
        return rootView;
    }

    private LinearLayout getEntranceContent() {
        if (null == this.contentLayout) {
            this.contentLayout = (LinearLayout) getEntranceRootView().findViewById(R.id.carmodel_entrance_layout);
        }
        return this.contentLayout;
    }

    private CarModelIntroduceEntranceView createEntranceView() {
        return new CarModelIntroduceEntranceView(getContext());
    }

    @Override
    public void bind(String model, List<SummarizeCarCardEntranceBean> bean) {
        // A null or empty list returns without touching the row, so entries from an earlier bind
        // stay on screen.
        if (null != bean && bean.size()>0) {
            // At most four entrances are shown, sharing the row width equally
            int size = bean.size();
            if (size>=4) {
                size=4;
            }
            // Clearing first stops a rebind from appending to the previous children. With six
            // beans, size becomes 4 and weightSum 4, and each child gets weight 1, so each takes a
            // quarter of the width.
            getEntranceContent().removeAllViews();
            getEntranceContent().setWeightSum(size);
            for (int i = 0; i < size; i++) {
                SummarizeCarCardEntranceBean entranceBean = bean.get(i);
                CarModelIntroduceEntranceView entranceView = createEntranceView();
                // The count replaces the caller's model. A count of 1 selects the child's
                // single-entry layout, and 4 selects the smallest title size.
                entranceView.bind("" + size, entranceBean);
                if (i==size-1) {
                    entranceView.setRightTipVisible(false, ""+size);
                } else {
                    entranceView.setRightTipVisible(true, ""+size);
                }
                getEntranceContent().addView(entranceView);
                // The params are read after addView, once the LinearLayout has attached its own
                // LayoutParams to the child. Width 0 lets the weight alone decide the share.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) entranceView.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.weight = 1.0f;
                entranceView.setLayoutParams(layoutParams);
            }
        }
    }
}
