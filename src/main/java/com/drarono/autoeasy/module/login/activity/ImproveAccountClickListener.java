/*
 * Routes each click to ImproveAccountActivity.onSkipClick on the activity passed in at
 * construction, between the monitoring agent's enter and exit hooks that bracket the handler.
 */
package com.drarono.autoeasy.module.login.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImproveAccountClickListener implements View.OnClickListener {
    private final ImproveAccountActivity activity;

    ImproveAccountClickListener(ImproveAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        activity.onSkipClick(view);
        NBSActionInstrumentation.onClickEventExit();

    }

}
