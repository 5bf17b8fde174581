/*
 * Forwards a click to CarDifferenceConfigActivity.onCarDetailClick with a String fixed at
 * construction and the clicked view, so the activity receives per-view text through one shared
 * method.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDifferenceConfigTextClickListener1 implements View.OnClickListener {

    private final CarDifferenceConfigActivity activity;
    /**
     * Not checked for null or emptiness here; a different text needs a new listener.
     */
    private final String text;

    CarDifferenceConfigTextClickListener1(CarDifferenceConfigActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onCarDetailClick(text, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
