/*
 * Click listener that closes PublishNewLiveActivity by calling finish on it, with the call
 * bracketed by NBS click-trace enter and exit events.
 */
package com.drarono.autoeasy.module.news;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishNewLiveActivity$1 implements View.OnClickListener {
    final PublishNewLiveActivity activity;

    PublishNewLiveActivity$1(PublishNewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish runs before the exit trace call, so the traced click covers the close request.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
