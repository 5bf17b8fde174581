/*
 * Supplies the per-item views for a FliperView of strings: createView builds a horizontal
 * LinearLayout holding one single-line, end-ellipsized, 12sp colored TextView, and bindView casts
 * a view made that way back and writes the item into that TextView.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;

public class TopNoticeFlipView extends FliperView<String> {

    public TopNoticeFlipView(Context context) {
        super(context);
    }

    public TopNoticeFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createView(FliperView fliperView) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.carservice_c_FF700F));
        layout.addView(textView);
        return layout;
    }

    @Override
    protected void bindView(String itemValue, View childView) {
        LinearLayout layout = (LinearLayout) childView;
        // Relies on createView's structure, where the TextView is the layout's first and only
        // child.
        TextView textView = (TextView) layout.getChildAt(0);
        // A null item leaves whatever text the recycled view already held.
        if (itemValue != null) {
            textView.setText(itemValue);
        }
    }
}
