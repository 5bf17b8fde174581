/*
 * Forwards a click on an image ad view to the owning ADActivity's onImageAdClick, together with
 * the AdBean bound at construction, between instrumentation enter and exit calls.
 */
package com.drarono.autoeasy;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

@NBSInstrumented
final class AdActionListener implements View.OnClickListener {

    private final ADActivity activity;
    private final AdBean ad;

    AdActionListener(ADActivity activity, AdBean ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit bracket the forwarded call, so any extra handling belongs between them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        activity.onImageAdClick(ad, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
