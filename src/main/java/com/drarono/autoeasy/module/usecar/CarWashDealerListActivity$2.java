/*
 * Click listener that switches the dealer list activity between list and map display according to
 * its mode field. Only the switch to the map is reported as a tracked event.
 */
package com.drarono.autoeasy.module.usecar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.tool.EventTracker;

@NBSInstrumented
class CarWashDealerListActivity$2 implements View.OnClickListener {
     final CarWashDealerListActivity activity;

    CarWashDealerListActivity$2( CarWashDealerListActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Mode 0 switches to the map and mode 1 back to the list. Any other mode does nothing, but
        // every path still calls the exit hook.
        if(this.activity.mode == 0) {
            EventTracker.onEvent(this.activity, "YC-carwash-map");
            this.activity.showMap();
            NBSEventTraceEngine.onClickEventExit();
        } else {
            if(this.activity.mode == 1) {
                this.activity.showList();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
