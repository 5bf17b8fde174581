package com.drarono.autoeasy.module.news;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Close click: finishes first, then calls afterClose. The trace enter and exit calls bracket the
 * handler.
 */
@NBSInstrumented
class NewsLayerActivity$1 implements View.OnClickListener {
    final NewsLayerActivity activity;

    NewsLayerActivity$1(NewsLayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        this.activity.afterClose();
        NBSEventTraceEngine.onClickEventExit();
    }
}
