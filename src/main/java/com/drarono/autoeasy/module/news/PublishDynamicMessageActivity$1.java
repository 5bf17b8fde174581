/*
 * Click listener for the activity's cancel action: it calls the activity's callback onCancel if
 * one is set, between NBS trace enter and exit calls.
 */
package com.drarono.autoeasy.module.news;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishDynamicMessageActivity$1 implements View.OnClickListener {
    final PublishDynamicMessageActivity activity;

    PublishDynamicMessageActivity$1(PublishDynamicMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no callback, the click only records the trace events.
        if (this.activity.callback != null) {
            this.activity.callback.onCancel();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
