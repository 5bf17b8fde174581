package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends clicks to onShareClick. It holds nothing but the activity, so one instance can serve
 * several views.
 */
@NBSInstrumented
final class CarImageVideoVrClickListener3 implements View.OnClickListener {

    private final CarImageVideoVrActivity activity;

    CarImageVideoVrClickListener3(CarImageVideoVrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onShareClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
