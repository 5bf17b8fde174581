/*
 * Tag flow layout that shows each CarLabelsBean's text as a small padded TextView at 10sp, and
 * hides itself when the list is null or empty. Each setLabels call sets a new adapter over the
 * given list. The label at position 2, the third one, uses the 3377FF background and text color
 * resources, and every other label uses the FF4B3B background with FF5D4E text.
 */
package com.drarono.viewmodel.usedcar.view;

import presenter.StrUtils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.viewmodel.R;
import com.drarono.viewmodel.carmodel.widget.flowlayout.FlowLayout;
import com.drarono.viewmodel.carmodel.widget.flowlayout.TagAdapter;
import com.drarono.viewmodel.carmodel.widget.flowlayout.TagFlowLayout;
import com.drarono.viewmodel.usedcar.model.CarLabelsBean;

import java.util.List;

/**
 * 标签组件
 * 无数据隐藏
 */

public class TaoCheLabelView extends TagFlowLayout {

    public TaoCheLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TaoCheLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaoCheLabelView(Context context) {
        super(context);
        init();
    }

    /**
     * Converted to pixels when the fields are initialised, which happens after the superclass
     * constructor runs and before init(): 1dp vertical and 4dp horizontal padding for each tag.
     */
    int verticalPadding = DensityUtils2.dp2px(1);
    int horizontalPadding = DensityUtils2.dp2px(4);

    private void init() {

    }

    /**
     * A non-empty list makes the view visible again, so a card that was hidden by an earlier empty
     * list shows up on rebind.
     */
    public void setLabels(List<CarLabelsBean> labels) {
        if (CollectionUtils.isEmpty(labels)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setAdapter(new TagAdapter<CarLabelsBean>(labels) {
                @Override
                public View getView(FlowLayout parent, int position, CarLabelsBean t) {
                    // Each tag TextView is created new from the parent's context, so colors and
                    // drawables resolve against that context.
                    Context context = parent.getContext();
                    TextView v = new TextView(context);
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    v.setText(StrUtils.nullToEmpty(t.labelText));
                    v.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    // Only the third label gets the blue style; a list of two labels never shows
                    // it.
                    if (position == 2) {
                        v.setBackgroundResource(R.drawable.viewmodel_shape_203377ff_round_4);
                        v.setTextColor(ContextCompat.getColor(context, R.color.viewmodel_c_3377FF));
                    }else {
                        v.setBackgroundResource(R.drawable.viewmodel_shape_20ff4b3b_round_4);
                        v.setTextColor(ContextCompat.getColor(context, R.color.viewmodel_c_FF5D4E));
                    }
                    return v;
                }
            });
        }
    }

}
