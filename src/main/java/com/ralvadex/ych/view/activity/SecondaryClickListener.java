/*
 * Click listener that forwards each click to the payment detail activity's onBackClick, bracketed
 * by the instrumentation agent's enter and exit calls so the handler runs inside a tracked click
 * event.
 */
package com.ralvadex.ych.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SecondaryClickListener implements View.OnClickListener {

    /**
     * Activity whose onBackClick receives every click; it is fixed at construction.
     */
    private final YCHPaymentDetailActivity activity;

    SecondaryClickListener(YCHPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onBackClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
