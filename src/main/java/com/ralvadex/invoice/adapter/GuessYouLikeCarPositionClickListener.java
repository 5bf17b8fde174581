/*
 * Passes a tap on a "guess you like" car entry to the adapter's item-click handling, along with
 * the bean and the list position captured at construction. The call is wrapped between
 * NBSActionInstrumentation's enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class GuessYouLikeCarPositionClickListener implements android.view.View.OnClickListener {
    private final InvoiceSerialGuessYouLikeAdapter adapter;
    private final InvoiceLikeCarBean.DataBean bean;
    /**
     * Fixed when the listener is created and never re-read, so the adapter receives the position
     * the row had when this listener was made.
     */
    private final int position;

    GuessYouLikeCarPositionClickListener(InvoiceSerialGuessYouLikeAdapter adapter, InvoiceLikeCarBean.DataBean bean,int position) {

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
