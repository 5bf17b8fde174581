/*
 * Passes a tap on a live-invoice entry to the owning LiveInvoiceAdapter's item-click handling,
 * with the bean captured at construction. The call is wrapped between NBSActionInstrumentation's
 * enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.invoice.bean.InvoiceLiveBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LiveInvoiceClickListener implements android.view.View.OnClickListener {
    private final LiveInvoiceAdapter adapter;
    private final InvoiceLiveBean bean;

    LiveInvoiceClickListener(LiveInvoiceAdapter adapter,InvoiceLiveBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onItemClick(bean,view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
