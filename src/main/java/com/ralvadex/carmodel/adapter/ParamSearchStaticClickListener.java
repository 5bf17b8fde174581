/*
 * Stateless click handler that routes a click to the static ParamSearchAdapter.ignoreClick,
 * wrapped in the NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ParamSearchStaticClickListener implements View.OnClickListener {
    /**
     * Nothing per row is captured, so one shared instance serves every view. The private
     * constructor keeps this the only instance.
     */
    static final View.OnClickListener INSTANCE = new ParamSearchStaticClickListener();

    private ParamSearchStaticClickListener() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ParamSearchAdapter.ignoreClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
