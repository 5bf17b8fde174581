/*
 * Click listener for the confirm action: it calls the activity's callback onConfirm if one is set,
 * wrapped in NBS trace enter and exit calls.
 */
package com.drarono.autoeasy.module.news;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishDynamicMessageActivity$2 implements View.OnClickListener {
    final PublishDynamicMessageActivity.Event event;
    final PublishDynamicMessageActivity activity;

    /**
     * The activity and event are captured when the listener is created, but the callback is read
     * at click time, so a callback set later is still used.
     */
    PublishDynamicMessageActivity$2(final PublishDynamicMessageActivity activity, final PublishDynamicMessageActivity.Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.event != null) {
        }

        if (this.activity.callback != null) {
            this.activity.callback.onConfirm();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
