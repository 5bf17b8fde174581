/*
 * Forwards a click to CarModelSimpleParamActivity.onGuideCloseClick with the clicked view. The
 * instrumentation click enter and exit hooks wrap the call, so the agent records the click and the
 * time its handler takes.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SimpleParamThirdClickListener implements View.OnClickListener {
    private final CarModelSimpleParamActivity activity;

    SimpleParamThirdClickListener(CarModelSimpleParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onGuideCloseClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
