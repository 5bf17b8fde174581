/*
 * Forwards each click to CarDifferenceConfigActivity.onBottomPriceClick with the clicked view,
 * inside the agent's enter and exit calls, keeping only the activity reference.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDifferenceConfigClickListener4 implements View.OnClickListener {

    private final CarDifferenceConfigActivity activity;

    CarDifferenceConfigClickListener4(CarDifferenceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An exception thrown here propagates and skips the exit call below.
        activity.onBottomPriceClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
