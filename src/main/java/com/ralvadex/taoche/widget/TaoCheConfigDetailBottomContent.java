/*
 * Fills a bottom action bar for a car configuration detail screen from a header bean, then
 * forwards button taps to the hosting activity. bind clears the bar and inflates one of two
 * layouts: a call-only layout when the bean's source is "1", otherwise a layout with call and
 * ask-price buttons. Each tap goes to onClick, which calls into the activity only when the view's
 * context is TaocheCarConfigDetailActivity.
 */
package com.ralvadex.taoche.widget;

import presenter.ResourceConfigManager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.view.activity.TaocheCarConfigDetailActivity;
import com.ralvadex.taoche.widget.taoche.BeanBinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TaoCheConfigDetailBottomContent extends FrameLayout implements View.OnClickListener, BeanBinder<TaoCheTradeDetailHeaderBean> {


    public TaoCheConfigDetailBottomContent(@NonNull Context context) {
        super(context);
    }

    public TaoCheConfigDetailBottomContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoCheConfigDetailBottomContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(String tag, TaoCheTradeDetailHeaderBean data) {
        // Clearing first keeps repeated bind calls from stacking one inflated layout on top of
        // another.
        removeAllViews();
        if (data != null) {
            // A null source makes this comparison false, so such a bean gets the full layout, just
            // as a null bean does.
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

    private void showAllButtons(TaoCheTradeDetailHeaderBean data) {
        // With a root given, inflate attaches the layout to this view and returns this view, so
        // the lookups below search the whole bar.
        View groups = inflate(getContext(), R.layout.taoche_trade_detail_bottom_all, this);
        groups.findViewById(R.id.taoche_call_phone).setOnClickListener(this);
        TextView askPriceView = (TextView) groups.findViewById(R.id.taoche_ask_price_taoche);
        askPriceView.setOnClickListener(this);
        // The label is the name configured in ResourceConfigManager, passed through
        // TextUtil.orDefault with the fixed text as its default.
        askPriceView.setText(TextUtil.orDefault(
                ResourceConfigManager.getInstance().getNameByType(ResourceConfigManager.NAME_KEY_1),
                "询底价"));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Taps inside any other context are ignored, though the instrumentation exit call below
        // still runs.
        if (getContext() != null && getContext() instanceof TaocheCarConfigDetailActivity) {
            TaocheCarConfigDetailActivity configDetailActivity = (TaocheCarConfigDetailActivity) getContext();
            //打电话
            if (id == R.id.taoche_call_phone)
                configDetailActivity.callDealer();
            else if (R.id.taoche_ask_price_taoche == id) {//询底价按钮
                configDetailActivity.onInquiryClick();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
