package com.drarono.autoeasy.module.news;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.tool.SchemeJumpUtils;

@NBSInstrumented
class NewsLayerActivity$2 implements View.OnClickListener {
    final NewsLayerActivity activity;

    NewsLayerActivity$2(NewsLayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no layer info the click does nothing. Otherwise it jumps to the scheme, finishes,
        // then calls afterJump.
        if (this.activity.layerInfo != null) {
            SchemeJumpUtils.jump(this.activity, this.activity.layerInfo.urlschema);
            this.activity.finish();
            this.activity.afterJump();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
