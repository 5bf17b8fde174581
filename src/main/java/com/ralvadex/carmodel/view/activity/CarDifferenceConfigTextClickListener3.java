/*
 * Forwards a click to CarDifferenceConfigActivity.onCarDetailBottomClick with the constructor's
 * String and the clicked view; it matches the other two text listeners except for the method
 * called.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDifferenceConfigTextClickListener3 implements View.OnClickListener {

    private final CarDifferenceConfigActivity activity;
    /**
     * Handed over as is, null or empty included.
     */
    private final String text;

    CarDifferenceConfigTextClickListener3(CarDifferenceConfigActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onCarDetailBottomClick(text, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
