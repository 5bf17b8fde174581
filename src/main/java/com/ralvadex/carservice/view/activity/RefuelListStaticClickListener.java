/*
 * Routes clicks to the static RefuelListFragment.onFirstPopupCloseClick, wrapped in NetworkBench
 * click hooks.
 */
package com.ralvadex.carservice.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelListStaticClickListener implements View.OnClickListener {
    /**
     * The listener holds no state and calls a static method, so this single shared instance can
     * serve every view; the private constructor prevents others.
     */
    static final View.OnClickListener instance = new RefuelListStaticClickListener();

    private RefuelListStaticClickListener() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        RefuelListFragment.onFirstPopupCloseClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
