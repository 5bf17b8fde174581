package com.ralvadex.carmodel.widget.customview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The local lowest price of a serial (the server's showText) with a "查询底价" button that opens
 * the ask-price form for it (the one-price form when the serial has a crdId). Hidden while there
 * is no price to show.
 */
public class QueryPriceView extends LinearLayout {

    private final TextView priceText;
    private final TextView queryButton;
    private final Rect visibleRect = new Rect();
    private MinPriceBean data;

    public QueryPriceView(Context context) {
        this(context, null);
    }

    public QueryPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QueryPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, dp(8), padding, dp(8));
        priceText = new TextView(context);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        priceText.setTextColor(0xFF222222);
        addView(priceText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        queryButton = new TextView(context);
        queryButton.setText("查询底价");
        queryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        queryButton.setTextColor(0xFFFFFFFF);
        queryButton.setGravity(Gravity.CENTER);
        queryButton.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF4B3B);
        background.setCornerRadius(dp(14));
        queryButton.setBackground(background);
        addView(queryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        queryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openAskPrice();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setVisibility(GONE);
    }

    public void setData(MinPriceBean data) {
        this.data = data;
        if (data == null || TextUtils.isEmpty(data.showText)) {
            setVisibility(GONE);
            return;
        }
        priceText.setText(data.showText);
        setVisibility(VISIBLE);
    }

    private void openAskPrice() {
        if (data == null || TextUtils.isEmpty(data.serialId)) {
            return;
        }
        if (!TextUtils.isEmpty(data.crdId)) {
            PriceAskRouter.priceTypeMap.put(data.serialId, data.crdId);
        }
        EventTracker.trackClick("chaxundijia", data.serialId, "car_model");
        getContext().startActivity(PriceAskRouter.createPriceAskIntentWithSource(getContext(), data.serialId,
                data.carId == null ? "" : data.carId, "chaxundijia", "chexingzongshu", ServerConfig.getCityId(), 0));
    }

    /**
     * Reports that the price entry was seen.
     */
    public void sendExposure() {
        if (data != null) {
            EventTracker.trackExposure("chaxundijia", data.serialId, "car_model");
        }
    }

    /**
     * True when no part of the view is on screen.
     */
    public boolean isOutOfScreen() {
        if (!isShown() || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        return !getGlobalVisibleRect(visibleRect);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
