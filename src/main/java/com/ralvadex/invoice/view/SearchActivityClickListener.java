/*
 * Click listener that forwards each click, with its view, to onBackClick on the
 * InvoiceSearchActivity it holds.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchActivityClickListener implements View.OnClickListener {
    private final InvoiceSearchActivity activity;

    SearchActivityClickListener(InvoiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The instrumentation enter and exit calls surround the forwarded call on every click.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onBackClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
