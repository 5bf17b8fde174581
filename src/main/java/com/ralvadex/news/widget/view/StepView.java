package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * The "踩" (down vote) button beside PraiseView: shows the count and whether the viewer has
 * voted down; night mode puts it on a dark page.
 */
public class StepView extends FrameLayout {
    private final TextView countView;
    private boolean nightMode;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setMinimumWidth(DensityUtils2.dp2px(124));
        setMinimumHeight(DensityUtils2.dp2px(44));
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void bindData(int stepCount, boolean stepped) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils2.dp2px(22));
        int color = stepped ? 0xFF999999 : (nightMode ? 0xFFFFFFFF : 0xFF222222);
        background.setStroke(DensityUtils2.dp2px(1), color);
        background.setColor(nightMode ? 0x00000000 : 0xFFFFFFFF);
        setBackground(background);
        countView.setTextColor(color);
        countView.setText(stepCount > 0 ? "踩" + stepCount : "踩");
    }
}
