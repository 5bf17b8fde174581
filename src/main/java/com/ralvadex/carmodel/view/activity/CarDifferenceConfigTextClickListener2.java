/*
 * Forwards a click to CarDifferenceConfigActivity.onCarDetailHalfClick with the String captured at
 * construction and the clicked view, bracketed by the agent's enter and exit calls.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDifferenceConfigTextClickListener2 implements View.OnClickListener {

    private final CarDifferenceConfigActivity activity;
    /**
     * Final, so the value seen on every click is the one given to the constructor.
     */
    private final String text;

    CarDifferenceConfigTextClickListener2(CarDifferenceConfigActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onCarDetailHalfClick(text, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
