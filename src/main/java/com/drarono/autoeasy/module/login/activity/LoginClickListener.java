/*
 * Passes every click to LoginActivity.onBackClick on the stored activity, with the monitoring
 * agent's click enter hook before the call and its exit hook after it.
 */
package com.drarono.autoeasy.module.login.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        activity.onBackClick(view);
        NBSActionInstrumentation.onClickEventExit();

    }

}
