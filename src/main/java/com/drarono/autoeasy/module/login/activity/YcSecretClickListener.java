/*
 * Delivers each click to YcSecretActivityActivity.onViewClick on the activity given to the
 * constructor, enclosed by the monitoring agent's enter and exit hooks for that click.
 */
package com.drarono.autoeasy.module.login.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class YcSecretClickListener implements View.OnClickListener {
    private final YcSecretActivityActivity activity;

    YcSecretClickListener(YcSecretActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        activity.onViewClick(view);
        NBSActionInstrumentation.onClickEventExit();

    }

}
