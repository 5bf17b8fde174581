package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.SummarizeNewEntryCardBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * The row of new-energy cards on the serial page: each card shows its value with the unit over
 * its title; a card with a link opens it.
 */
public class NewEnergyCardLayout extends LinearLayout {

    public NewEnergyCardLayout(Context context) {
        this(context, null);
    }

    public NewEnergyCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewEnergyCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<SummarizeNewEntryCardBean> cards) {
        removeAllViews();
        if (cards == null) {
            return;
        }
        for (int i = 0; i < cards.size(); i++) {
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            if (i > 0) {
                params.leftMargin = dp(8);
            }
            addView(createCard(cards.get(i), i), params);
        }
    }

    private View createCard(final SummarizeNewEntryCardBean card, final int position) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(10), 0, dp(10));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF2FBFA);
        background.setCornerRadius(dp(4));
        view.setBackground(background);

        TextView value = new TextView(getContext());
        String unit = card.unit == null ? "" : card.unit;
        value.setText(TextUtils.isEmpty(card.value) ? "--" : card.value + unit);
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        value.setTextColor(0xFF222222);
        value.setTypeface(Typeface.DEFAULT_BOLD);
        view.addView(value);

        TextView title = new TextView(getContext());
        title.setText(card.title == null ? "" : card.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setTextColor(0xFF8A8A8A);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(4);
        view.addView(title, titleParams);

        if (!TextUtils.isEmpty(card.url)) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventTracker.trackClick("xinnengyuankapian", String.valueOf(position + 1), "car_model");
                    WebViewLauncher.openUrl(getContext(), card.url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
