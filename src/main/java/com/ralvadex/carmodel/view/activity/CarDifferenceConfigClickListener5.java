/*
 * Forwards each click to CarDifferenceConfigActivity.onRemindClick with the clicked view; holding
 * only the activity, one instance can serve any number of views.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDifferenceConfigClickListener5 implements View.OnClickListener {

    private final CarDifferenceConfigActivity activity;

    CarDifferenceConfigClickListener5(CarDifferenceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // v is the view the framework reports as clicked, passed on unchanged.
        activity.onRemindClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
