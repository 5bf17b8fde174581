/*
 * Forwards each click to CarImageColorPickActivity.onCancelClick with the clicked view; it mirrors
 * the confirm listener for the same activity, differing only in the method called.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarImageColorPickClickListener2 implements View.OnClickListener {

    private final CarImageColorPickActivity activity;

    CarImageColorPickClickListener2(CarImageColorPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An exception from the handler propagates and skips the exit call.
        activity.onCancelClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
