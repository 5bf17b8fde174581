/*
 * Builds the bottom action bar of a trade detail screen from a header bean and routes its taps.
 * bind clears the bar, then inflates a call-only layout for source "1" or a fuller layout with
 * call, ask-price and shop buttons otherwise. The shop button's visibility and click handler
 * depend on the bean's source and vendor; a shop tap records a tracking event and opens the dealer
 * shop screen. Call and ask-price taps go to onClick, which calls methods on the hosting
 * TaoCheTradeDetailActivity.
 */
package com.ralvadex.taoche.widget;

import presenter.ResourceConfigManager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.bean.TaoCheVendorBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.view.activity.TaoCheDealerShopDetailActivity;
import com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity;
import com.ralvadex.taoche.widget.taoche.BeanBinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TaoCheTradeDetailBottomContent extends FrameLayout implements View.OnClickListener, BeanBinder<TaoCheTradeDetailHeaderBean> {

    public TaoCheTradeDetailBottomContent(@NonNull Context context) {
        super(context);
    }

    public TaoCheTradeDetailBottomContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoCheTradeDetailBottomContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(String tag, TaoCheTradeDetailHeaderBean data) {
        // Removing the old children first stops a second bind from adding another layout beside
        // the first.
        removeAllViews();
        if (data != null) {
            // A null source fails this test, so it falls through to the fuller layout, like a null
            // bean.
            if ("1".equalsIgnoreCase(data.getSource())) {
                showPhoneOnly();
            } else {
                showAllButtons(data);
            }
        } else {
            showAllButtons(null);
        }
    }

    private void showPhoneOnly() {
        inflate(getContext(), R.layout.taoche_trade_detail_bottom_only_phone, this)
                .findViewById(R.id.taoche_call_phone)
                .setOnClickListener(this);
    }

    private void showAllButtons(TaoCheTradeDetailHeaderBean headerBean) {
        View groups = inflate(getContext(), R.layout.taoche_trade_detail_bottom_all, this);
        View shopView = groups.findViewById(R.id.taoche_shop);
        if (headerBean != null) {
            String source = headerBean.getSource();
            // Only sources "5" and "6" show the shop button; for example source "3" hides it with
            // GONE, which also frees its space in the layout.
            if ("5".equalsIgnoreCase(source) || "6".equalsIgnoreCase(source)) {
                shopView.setVisibility(View.VISIBLE);
            } else {
                shopView.setVisibility(View.GONE);
            }

            // Without a vendor, this method attaches no listener to the shop button.
            if (headerBean.getVendor() != null) {
                // The vendor is captured at bind time; a later bind replaces the whole layout, and
                // with it this listener.
                final TaoCheVendorBean vendor = headerBean.getVendor();
                shopView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The tracking event is sent before the shop screen starts, with fixed
                        // title and position strings.
                        new EventTracker.EventBuilder()
                                .setTitle("shangjiadianpu")
                                .setPosition("dibu")
                                .build()
                                .send();
                        // The intent is built from the captured vendor's id, name and address and
                        // started from this view's context.
                        Intent intent = TaoCheDealerShopDetailActivity.createIntent(
                                getContext(),
                                vendor.getVendorId(),
                                vendor.getVendorName(),
                                vendor.getVendorAddress());
                        getContext().startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            }
        }
        groups.findViewById(R.id.taoche_call_phone).setOnClickListener(this);

        TextView askPriceView = (TextView) groups.findViewById(R.id.taoche_ask_price_taoche);
        askPriceView.setOnClickListener(this);

        askPriceView.setText(TextUtil.orDefault(
                ResourceConfigManager.getInstance().getNameByType(ResourceConfigManager.NAME_KEY_1),
                "询底价"));


    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        //打电话
        if (id == R.id.taoche_call_phone) {
            // The call action runs only inside TaoCheTradeDetailActivity; in any other context the
            // tap is dropped.
            if (getContext() != null && getContext() instanceof TaoCheTradeDetailActivity) {
                TaoCheTradeDetailActivity taoCheTradeDetailActivity = (TaoCheTradeDetailActivity) getContext();
                taoCheTradeDetailActivity.onBottomCallPhone();
            }

        } else if (R.id.taoche_ask_price_taoche == id) {//询底价按钮
            ((TaoCheTradeDetailActivity) getContext()).askPrice();

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
