/*
 * Forwards every click on its view to ForgetPwdActivity.onBackClicked, wrapping the call in the
 * monitoring agent's click enter and exit hooks so the agent records the click.
 */
package com.drarono.autoeasy.module.login.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ForgetPwdClickListener implements View.OnClickListener {
    private final ForgetPwdActivity activity;

    ForgetPwdClickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        activity.onBackClicked(view);
        NBSActionInstrumentation.onClickEventExit();

    }

}
