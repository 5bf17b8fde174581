/*
 * Click listener that sends a tap to the big-image activity's onBackClicked, with the NBS
 * click-enter and click-exit hooks around it so the agent can record the action.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BigImageBackListener implements View.OnClickListener {
    private final InvoiceBigImageH5Activity activity;

    BigImageBackListener(InvoiceBigImageH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter hook runs first and the exit hook runs only after onBackClicked returns, so
        // the recorded span covers just the forwarded call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onBackClicked(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
