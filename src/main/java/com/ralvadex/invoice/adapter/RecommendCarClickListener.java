/*
 * Passes a tap on a recommended car to InvoiceRecommendAdapter's item-click handling, together
 * with the bean and the position captured at construction. The call is wrapped between
 * NBSActionInstrumentation's enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.invoice.bean.InvoiceRecommendBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车的点击
 */
@NBSInstrumented
final class RecommendCarClickListener implements android.view.View.OnClickListener {
    private final InvoiceRecommendAdapter adapter;
    private final InvoiceRecommendBean.CommendCarsBean bean;
    /**
     * Stored once at construction; the adapter receives this value rather than the row's position
     * at tap time.
     */
    private final int position;

    RecommendCarClickListener(InvoiceRecommendAdapter adapter, InvoiceRecommendBean.CommendCarsBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onItemClick(bean,position,view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
