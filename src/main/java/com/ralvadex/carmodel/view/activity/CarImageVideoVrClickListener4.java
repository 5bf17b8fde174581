package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends clicks to onPkClick with the clicked view. It keeps the activity alive while a view
 * holds this listener.
 */
@NBSInstrumented
final class CarImageVideoVrClickListener4 implements View.OnClickListener {

    private final CarImageVideoVrActivity activity;

    CarImageVideoVrClickListener4(CarImageVideoVrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onPkClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
