/*
 * Routes a click into CarModelSimpleParamActivity.onCompareClick, handing over the clicked view.
 * The instrumentation click enter and exit hooks surround the call, so the agent measures the
 * compare handling as one event.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SimpleParamFourthClickListener implements View.OnClickListener {
    private final CarModelSimpleParamActivity activity;

    SimpleParamFourthClickListener(CarModelSimpleParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onCompareClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
