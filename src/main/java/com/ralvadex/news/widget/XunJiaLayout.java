package com.ralvadex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "询价" (ask for a price) button of a live: a rounded label the page listens to.
 */
public class XunJiaLayout extends LinearLayout {

    public XunJiaLayout(Context context) {
        super(context);
        initView(context);
    }

    public XunJiaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (getChildCount() == 0) {
            TextView label = new TextView(context);
            label.setText("询价");
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
