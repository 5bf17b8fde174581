/*
 * Forwards a click to RefuelListFragment's onDetainCloseClick handler, wrapped in NetworkBench
 * click enter and exit hooks so the call is recorded as one click event.
 */
package com.ralvadex.carservice.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelListClickListener implements View.OnClickListener {
    private final RefuelListFragment fragment;

    RefuelListClickListener(RefuelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        this.fragment.onDetainCloseClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
