/*
 * Passes a tap on a "guess you like" car entry to the owning adapter's ask-price handling for the
 * bean captured at construction. The call is wrapped between NBSActionInstrumentation's enter and
 * exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class GuessYouLikeCarClickListener implements android.view.View.OnClickListener {
    private final InvoiceSerialGuessYouLikeAdapter adapter;
    private final InvoiceLikeCarBean.DataBean bean;

    GuessYouLikeCarClickListener(InvoiceSerialGuessYouLikeAdapter adapter, InvoiceLikeCarBean.DataBean bean) {

        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Enter runs before the delegate and exit runs after it, so the adapter's handling happens
        // inside the instrumented click.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onAskPriceClick(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
