/*
 * One key/value row: a left label that takes all spare width through weight 1 and a right value
 * that wraps its text, both at 12sp. Both setData overloads fill the texts and set the label color
 * on every call, so a pooled row never keeps the color it had in an earlier use.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;

public class CarParamsCellItem extends LinearLayout {

    private TextView mLeft;
    private TextView mRight;

    public CarParamsCellItem(Context context) {
        super(context);
        init();
    }

    public CarParamsCellItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.TRANSPARENT);
        mLeft = new TextView(getContext());
        mLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLeft.setTextColor(SkinManager.getInstance().getColor(R.color.c1));
        // Width 0 with weight 1 gives the label whatever the value does not need, which keeps the
        // value at the right edge.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        addView(mLeft, layoutParams);

        mRight = new TextView(getContext());
        mRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 10 raw pixels, not dp, keep the value apart from a long label.
        mRight.setPadding(10, 0, 0, 0);
        mRight.setTextColor(SkinManager.getInstance().getColor(R.color.c5));
        addView(mRight);
    }

    public  CarParamsCellItem  setData(String left, String right) {
        mLeft.setText(left);
        mRight.setText(right);
        mLeft.setTextColor(SkinManager.getInstance().getColor(R.color.c1));
        return this;
    }

    public CarParamsCellItem setData(String left, String right, int color) {
        mLeft.setText(left);
        mRight.setText(right);
        // 0, the Color.TRANSPARENT default passed by CarParamsCell, falls back to the skin's c1;
        // any other int is applied as the label color.
        if (color != 0) {
            mLeft.setTextColor(color);
        } else {
            mLeft.setTextColor(SkinManager.getInstance().getColor(R.color.c1));
        }
        return this;
    }
}
