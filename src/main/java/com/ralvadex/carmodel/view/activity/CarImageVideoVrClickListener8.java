package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends clicks to onBackClick. Keep the call between enter and exit so the agent times it.
 */
@NBSInstrumented
final class CarImageVideoVrClickListener8 implements View.OnClickListener {

    private final CarImageVideoVrActivity activity;

    CarImageVideoVrClickListener8(CarImageVideoVrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onBackClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
