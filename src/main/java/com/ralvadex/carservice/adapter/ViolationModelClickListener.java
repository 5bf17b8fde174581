/*
 * Passes a click on a violation entry to CheckViolationResultAdapter.onAgentClick, with the
 * GetViolationModel captured at construction and the clicked view. The call is wrapped in the
 * NetworkBench action-instrumentation enter and exit calls.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.drarono.autoeasy.model.GetViolationModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ViolationModelClickListener implements View.OnClickListener {
    private final GetViolationModel model;
    private final CheckViolationResultAdapter adapter;

    ViolationModelClickListener(CheckViolationResultAdapter adapter, GetViolationModel model) {
        this.model = model;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onAgentClick(model, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
