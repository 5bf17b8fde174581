/*
 * Click listener that sends a tap to the price list activity's onCityCloseClick, with the NBS
 * click-enter and click-exit hooks around it so the agent can record the action.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PriceListClickListener implements View.OnClickListener {
    private final InvoicePriceListActivity activity;

    PriceListClickListener(InvoicePriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tapped view is passed through unchanged.
        activity.onCityCloseClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
