/*
 * Passes a click to CarModelSimpleParamActivity.onGuideClick together with the clicked view. The
 * instrumentation enter hook runs before the handler and the exit hook runs after it, so the click
 * is timed as a unit.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SimpleParamSecondClickListener implements View.OnClickListener {
    private final CarModelSimpleParamActivity activity;

    SimpleParamSecondClickListener(CarModelSimpleParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onGuideClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
