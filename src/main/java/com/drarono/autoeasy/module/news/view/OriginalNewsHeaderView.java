/*
 * Builds a horizontal row of four equally sized entrance buttons, each of which opens the news
 * list activity with its own code and logs a click event. Every constructor ends in initView.
 * initView sets widthRatio from the screen width first, because translate scales all padding,
 * sizes and margins by it. All four buttons share the same text size, skin colour and selector
 * background. Only the label, the launch code and the left margin differ between them.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.NewsYCActivity;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class OriginalNewsHeaderView extends LinearLayout {

    /**
     * Screen width divided by the 375-unit design width. For example, a 1080-pixel-wide screen
     * gives 2.88.
     */
    private float widthRatio;

    public OriginalNewsHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public OriginalNewsHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OriginalNewsHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        // sizes are given for a 375-wide design and scaled to the screen width
        widthRatio = ResourceUtils.getScreenWidth() / 375f;

        // At ratio 2.88 this gives 57 pixels left and right and 43 pixels top and bottom, because
        // translate truncates 57.6 and 43.2.
        setPadding(translate(20), translate(15), translate(20), translate(15));

        TextView mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText("新车");
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The skin colour is read once here, when the view is built.
        mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.C2));
        mTextView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.selector_bg_news_entrance));
        // The first button has no left margin, so it sits right against the left padding. At ratio
        // 2.88 its 74x24 units become 213x69 pixels.
        LayoutParams layoutParams = new LayoutParams(translate(74), translate(24));
        addView(mTextView, layoutParams);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace enter and exit calls bracket the whole handler, so the launch and the
                // event tracking happen between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Each button passes a different code to the activity: "3", "1", "2" and "4" in
                // the order the buttons are added.
                NewsYCActivity.launch(getContext(), "3");
                // Page and position are the same for all four buttons, so the label is the only
                // field that tells their click events apart.
                new Analytics2.AnalyticsEvent().setAction("click")
                        .setPage("headline_original")
                        .setLabel("新车")
                        .setPosition(437)
                        .track();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        TextView mTextView2 = new TextView(context);
        mTextView2.setGravity(Gravity.CENTER);
        mTextView2.setText("评测");
        mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView2.setTextColor(SkinManager.getInstance().getColor(R.color.C2));
        mTextView2.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.selector_bg_news_entrance));
        LayoutParams layoutParams2 = new LayoutParams(translate(74), translate(24));
        // The second, third and fourth buttons get a 10-unit left margin to space them from the
        // one before.
        layoutParams2.leftMargin = translate(10);
        addView(mTextView2, layoutParams2);
        mTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NewsYCActivity.launch(getContext(), "1");
                new Analytics2.AnalyticsEvent().setAction("click")
                        .setPage("headline_original")
                        .setLabel("评测")
                        .setPosition(437)
                        .track();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        TextView mTextView3 = new TextView(context);
        mTextView3.setGravity(Gravity.CENTER);
        mTextView3.setText("导购");
        mTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView3.setTextColor(SkinManager.getInstance().getColor(R.color.C2));
        mTextView3.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.selector_bg_news_entrance));
        LayoutParams layoutParams3 = new LayoutParams(translate(74), translate(24));
        layoutParams3.leftMargin = translate(10);
        addView(mTextView3, layoutParams3);
        mTextView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NewsYCActivity.launch(getContext(), "2");
                new Analytics2.AnalyticsEvent().setAction("click")
                        .setPage("headline_original")
                        .setLabel("导购")
                        .setPosition(437)
                        .track();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        TextView mTextView4 = new TextView(context);
        mTextView4.setGravity(Gravity.CENTER);
        mTextView4.setText("用车");
        mTextView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView4.setTextColor(SkinManager.getInstance().getColor(R.color.C2));
        mTextView4.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.selector_bg_news_entrance));
        LayoutParams layoutParams4 = new LayoutParams(translate(74), translate(24));
        layoutParams4.leftMargin = translate(10);
        addView(mTextView4, layoutParams4);
        mTextView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NewsYCActivity.launch(getContext(), "4");
                new Analytics2.AnalyticsEvent().setAction("click")
                        .setPage("headline_original")
                        .setLabel("用车")
                        .setPosition(437)
                        .track();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Multiplies a design-unit size by widthRatio and truncates toward zero. At ratio 2.88, 10
     * becomes 28. Before widthRatio is set it returns 0.
     */
    private int translate(int s) {
        return (int) (widthRatio * s);
    }

}
