/*
 * A RadioButton that restyles itself on every checked change: a red rounded background with white
 * text when checked, and a transparent background with black text otherwise.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ralvadex.welfare.R;

public class CategoryButton extends RadioButton {

    public CategoryButton(Context context) {
        super(context);
    }

    public CategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The styling runs after the super call on every setChecked, including calls a RadioGroup
        // makes when another button is selected.
        super.setChecked(checked);
        if (checked){
            setBackgroundResource(R.drawable.welfare_d_corner_red_15);
            setTextColor(getResources().getColor(R.color.welfare_c_white));
        }else{
            setBackgroundResource(android.R.color.transparent);
            setTextColor(getResources().getColor(R.color.welfare_c_black));
        }
    }

    @Override
    public void toggle() {
        // Left as the plain RadioButton toggle, which keeps an already checked button checked.
        super.toggle();
    }
}
