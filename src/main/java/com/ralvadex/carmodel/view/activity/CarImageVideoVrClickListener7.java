/*
 * Forwards each click to CarImageVideoVrActivity.onMarketRemindClick with the clicked view,
 * wrapped in the monitoring agent's enter and exit calls.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends clicks to onMarketRemindClick, a different handler from the onBackClick that listener 5
 * calls.
 */
@NBSInstrumented
final class CarImageVideoVrClickListener7 implements View.OnClickListener {

    private final CarImageVideoVrActivity activity;

    CarImageVideoVrClickListener7(CarImageVideoVrActivity activity) {
        // Stored without a null check; a null activity only fails, with NullPointerException, when
        // a click arrives.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onMarketRemindClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
