/*
 * Click listener that captures a text label and a position and, on every click, passes both with
 * the clicked view to the owning InvoiceHomeHeaderSerialAdapter's dispatchItemClick. The call is
 * wrapped between NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialHeaderClickListener implements View.OnClickListener {
    private final InvoiceHomeHeaderSerialAdapter headerAdapter;
    private final String label;
    /**
     * Fixed when the listener is built; the row must be rebound to refresh it.
     */
    private final int position;

    SerialHeaderClickListener(InvoiceHomeHeaderSerialAdapter adapter, String label, int index) {
        this.headerAdapter = adapter;
        this.label = label;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        headerAdapter.dispatchItemClick(label, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
