/*
 * Forwards each click to CarDifferenceConfigActivity.onChachengjiaoClick with the clicked view,
 * holding only the activity reference.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDifferenceConfigClickListener2 implements View.OnClickListener {

    private final CarDifferenceConfigActivity activity;

    /**
     * A null activity is accepted here and only fails, with NullPointerException, on the first
     * click.
     */
    CarDifferenceConfigClickListener2(CarDifferenceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onChachengjiaoClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
