/*
 * Sends a click to LandscapeH5Activity.onBackClicked with the clicked view. The instrumentation
 * click enter and exit hooks surround the call, so the agent records the click and how long the
 * back handling takes.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LandscapeH5ClickListener implements View.OnClickListener {
    private final LandscapeH5Activity activity;

    LandscapeH5ClickListener(LandscapeH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onBackClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
