/*
 * Forwards a click to RefuelDetailActivity's onPayClick handler, wrapped in NetworkBench click
 * enter and exit hooks so the call is recorded as one click event.
 */
package com.ralvadex.carservice.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelDetailClickListener implements View.OnClickListener {
    private final RefuelDetailActivity activity;

    RefuelDetailClickListener(RefuelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        this.activity.onPayClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
