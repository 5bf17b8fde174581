/*
 * Turns a click into a call to CarModelSimpleParamActivity.onSearchCloseClick with the clicked
 * view. The call sits between the instrumentation enter and exit hooks, so the agent records it as
 * a single timed click.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SimpleParamFirstClickListener implements View.OnClickListener {
    private final CarModelSimpleParamActivity activity;

    SimpleParamFirstClickListener(CarModelSimpleParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onSearchCloseClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
