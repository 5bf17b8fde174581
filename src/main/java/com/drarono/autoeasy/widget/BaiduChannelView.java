package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Chip shown at the bottom left when the app was opened from Baidu: a click sends the app to the
 * back, so the user is back in Baidu.
 */
public class BaiduChannelView extends TextView implements View.OnClickListener {

    public BaiduChannelView(Context context) {
        super(context);
        setText("< 返回百度");
        setTextColor(Color.WHITE);
        setTextSize(13);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        background.setCornerRadius(100);
        setBackground(background);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).moveTaskToBack(true);
        }
    }
}
