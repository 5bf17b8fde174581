/*
 * Forwards each click to CarImageColorPickActivity.onConfirmClick with the clicked view, keeping
 * only the activity reference and no selection state of its own.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarImageColorPickClickListener1 implements View.OnClickListener {

    private final CarImageColorPickActivity activity;

    CarImageColorPickClickListener1(CarImageColorPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter must come before the handler and exit after it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onConfirmClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
