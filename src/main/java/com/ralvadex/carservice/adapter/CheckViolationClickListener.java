/*
 * Forwards a click on a violation entry to the owning CheckViolationResultAdapter's onButtonClick.
 * It passes along the GetViolationModel captured when the listener was built and the clicked view,
 * and wraps the call in the NetworkBench action-instrumentation enter and exit calls.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.drarono.autoeasy.model.GetViolationModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CheckViolationClickListener implements View.OnClickListener {
    private final GetViolationModel model;
    private final CheckViolationResultAdapter adapter;

    CheckViolationClickListener(CheckViolationResultAdapter adapter, GetViolationModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onButtonClick(model, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
