/*
 * Forwards a click on the view it is attached to into CarParamActivity.onShareClick, passing the
 * clicked view along. The call sits between the instrumentation click enter and exit hooks, so the
 * agent times the whole handler as one click event.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarParamClickListener implements View.OnClickListener {
    private final CarParamActivity activity;

    CarParamClickListener(CarParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onShareClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
