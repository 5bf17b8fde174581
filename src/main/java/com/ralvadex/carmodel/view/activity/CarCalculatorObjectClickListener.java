/*
 * Forwards a click to CarCalculatorActivity.openLoanUrl with the untyped target captured at
 * construction and the clicked view, bracketed by the agent's enter and exit calls.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarCalculatorObjectClickListener implements View.OnClickListener {

    private final CarCalculatorActivity activity;
    /**
     * Typed as Object, so any value, null included, is accepted; no type or null check happens
     * here.
     */
    private final Object target;

    CarCalculatorObjectClickListener(CarCalculatorActivity activity, Object target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.openLoanUrl(target, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
