package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends clicks to onBottomAskClick. Enter runs before it and exit after, so the agent attributes the
 * handler to this click.
 */
@NBSInstrumented
final class CarImageVideoVrClickListener5 implements View.OnClickListener {

    private final CarImageVideoVrActivity activity;

    CarImageVideoVrClickListener5(CarImageVideoVrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onBottomAskClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
