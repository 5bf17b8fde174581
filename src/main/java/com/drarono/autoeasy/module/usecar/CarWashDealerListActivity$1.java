/*
 * Click listener that closes its owning dealer list activity. It wraps the finish call between the
 * trace engine's enter and exit hooks, so the click is recorded.
 */
package com.drarono.autoeasy.module.usecar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarWashDealerListActivity$1 implements View.OnClickListener{
     final CarWashDealerListActivity activity;

     CarWashDealerListActivity$1(CarWashDealerListActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
