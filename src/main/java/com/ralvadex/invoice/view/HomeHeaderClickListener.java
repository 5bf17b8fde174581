/*
 * Click listener that sends a tap to the home header view's showPriceExplainDialog, with the NBS
 * click-enter and click-exit hooks around it so the agent can record the action.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class HomeHeaderClickListener implements View.OnClickListener {
    private final InvoiceHomeHeaderView headerView;

    HomeHeaderClickListener(InvoiceHomeHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tapped view is passed through unchanged, so the header view can tell which of its
        // views triggered the dialog.
        headerView.showPriceExplainDialog(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
