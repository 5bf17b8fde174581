/*
 * Forwards each click to CarImageVideoVrActivity.onQuoteContextClick with the clicked view,
 * between the monitoring agent's enter and exit calls; the only state is the final activity
 * reference.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends clicks to onQuoteContextClick. The activity must be non-null, otherwise every click throws
 * NullPointerException.
 */
@NBSInstrumented
final class CarImageVideoVrClickListener1 implements View.OnClickListener {

    private final CarImageVideoVrActivity activity;

    CarImageVideoVrClickListener1(CarImageVideoVrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // No try/finally surrounds this call, so if it throws, the exit call is skipped.
        activity.onQuoteContextClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
