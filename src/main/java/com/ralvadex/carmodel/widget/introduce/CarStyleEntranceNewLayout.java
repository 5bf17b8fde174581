/*
 * Builds a row of up to four summary entrances from a list of SummarizeCarCardEntranceBean, one
 * CarStyleEntranceNewView per item, all of equal width. The visible count is passed to every child
 * as its extra data. The child uses it to choose its layout and title size, so each child is bound
 * before its tip visibility is set. Every item except the last shows its right tip.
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

public class CarStyleEntranceNewLayout extends FrameLayout implements DataBinder<List<SummarizeCarCardEntranceBean>> {
    private View entranceRootView;
    private LinearLayout entranceContent;

    public CarStyleEntranceNewLayout(@NonNull Context context) {
        super(context);
    }

    public CarStyleEntranceNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarStyleEntranceNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View getEntranceRootView() {
        if (entranceRootView == null) {
            entranceRootView = inflate(getContext(), R.layout.carmodel_view_introduce_entrance_layout_view, this);
        }
        return entranceRootView;
    }

    private LinearLayout getEntranceContent() {
        if (entranceContent == null) {
            entranceContent = (LinearLayout) getEntranceRootView().findViewById(R.id.carmodel_entrance_layout);
        }
        return entranceContent;
    }

    private CarStyleEntranceNewView createEntranceView() {
        return new CarStyleEntranceNewView(getContext());
    }

    @Override
    public void bind(String extraData, List<SummarizeCarCardEntranceBean> data) {
        // A null or empty list returns early and leaves the previously bound row on screen.
        if (data != null && data.size() > 0) {
            // Caps the row at four: six items show the first four, and three items show all three.
            int size = data.size() >= 4 ? 4 : data.size();
            getEntranceContent().removeAllViews();
            getEntranceContent().setWeightSum(size);
            for (int i = 0; i < size; i++) {
                SummarizeCarCardEntranceBean entranceBean = data.get(i);
                CarStyleEntranceNewView view = createEntranceView();
                // The count goes as text, for example "3". A lone item gets "1", which makes the
                // child inflate its single-entrance layout.
                view.bind("" + size, entranceBean);
                if (i == size - 1)
                    view.setRightTipVisible(false, "" + size);
                else
                    view.setRightTipVisible(true, "" + size);
                getEntranceContent().addView(view);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Zero width with weight 1, against a weight sum equal to the count, gives each
                // entrance an equal share.
                layoutParams.width = 0;
                layoutParams.weight = 1;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
