/*
 * Click listener bound to one GetViolationModel that forwards a click to the owning
 * CheckViolationResultAdapter's onItemClick together with the clicked view; the model is fixed at
 * construction.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.drarono.autoeasy.model.GetViolationModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CheckViolationResultClickListener implements View.OnClickListener {
    private final CheckViolationResultAdapter adapter;
    private final GetViolationModel model;

    CheckViolationResultClickListener(CheckViolationResultAdapter adapter, GetViolationModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit wrap the forwarded call so the click is recorded around
        // it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.onItemClick(this.model, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
