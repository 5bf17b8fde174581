/*
 * Sends each click to the static ImproveAccountActivity.onNoopClick inside the monitoring agent's
 * enter and exit hooks.
 */
package com.drarono.autoeasy.module.login.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImproveAccountStaticClickListener implements View.OnClickListener {

    /**
     * The listener keeps no state and needs no activity, so one shared instance serves every view
     * and the constructor stays private.
     */
    static final View.OnClickListener INSTANCE = new ImproveAccountStaticClickListener();

    private ImproveAccountStaticClickListener() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        ImproveAccountActivity.onNoopClick(view);
        NBSActionInstrumentation.onClickEventExit();

    }

}
