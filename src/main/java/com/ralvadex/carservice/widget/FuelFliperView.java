package com.ralvadex.carservice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carservice.R;

/**
 * The strip of today's oil prices: one single-line text per price line.
 */
public class FuelFliperView extends FliperView<String> {

    public FuelFliperView(Context context) {
        super(context);
    }

    public FuelFliperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createView(FliperView fliperView) {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.carservice_c_222222));
        return textView;
    }

    @Override
    protected void bindView(String item, View childView) {
        ((TextView) childView).setText(item);
    }
}
