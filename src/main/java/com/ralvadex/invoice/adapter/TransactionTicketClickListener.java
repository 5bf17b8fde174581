/*
 * Click listener that holds one transaction-price ticket bean and, on every click, hands it with
 * the clicked view to the owning InvoiceListAdapter's openDetail. The call sits between
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.invoice.bean.TransactionPriceTicketBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TransactionTicketClickListener implements View.OnClickListener {
    private final InvoiceListAdapter ticketAdapter;
    private final TransactionPriceTicketBean ticketBean;

    TransactionTicketClickListener(InvoiceListAdapter adapter, TransactionPriceTicketBean bean) {
        this.ticketAdapter = adapter;
        this.ticketBean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The bean is the one captured at construction, so the bind must create a new listener for
        // each ticket.
        ticketAdapter.openDetail(ticketBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
