/*
 * Holds one parameter value as a single text view in a vertical LinearLayout, at 12sp in a default
 * grey. Every setter replaces the text and returns this view so calls can be chained. All except
 * setCellSpannable also set the text colour.
 */
package com.ralvadex.carmodel.widget.param.cellview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

public class CarParamsCellItemView extends LinearLayout {

    private TextView valueView, titleView;

    public CarParamsCellItemView(Context context) {
        super(context);
        initViews();
    }

    public CarParamsCellItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);

        valueView = new TextView(getContext());
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        valueView.setTextColor(ResourceUtils.getColor(R.color.carmodel_c_494949));
        valueView.setLineSpacing(0, 1.3f);
        // Zero height with weight 1 lets the text take all the vertical space left in the cell.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, 0);
        params.weight = 1;
        addView(valueView, params);
    }

    /**
     * Resets the colour as well as the text, so a cell last shown with a custom colour returns to
     * the default grey.
     */
    public CarParamsCellItemView setCellTextPair(String value, String key) {
        valueView.setText(value);
        valueView.setTextColor(ResourceUtils.getColor(R.color.carmodel_c_494949));
        return this;
    }

    public CarParamsCellItemView setCellTextWithColor(String value, String key, int textColor) {
        valueView.setText(value);
        // Zero selects the default colour, so a fully transparent colour value cannot be applied
        // through this method.
        if (textColor != 0) {
            valueView.setTextColor(textColor);
        } else {
            valueView.setTextColor(ResourceUtils.getColor(R.color.carmodel_c_494949));
        }
        return this;
    }

    /**
     * Only the spannable is shown. Its spans set its look, and the current text colour is kept.
     */
    public CarParamsCellItemView setCellSpannable(SpannableStringBuilder valueSpannable, String extraSpanStr) {
        valueView.setText(valueSpannable);
        return this;
    }

    public View setCellText(String mTextValue) {
        valueView.setText(mTextValue);
        valueView.setTextColor(ResourceUtils.getColor(R.color.carmodel_c_494949));

        return this;
    }
}
