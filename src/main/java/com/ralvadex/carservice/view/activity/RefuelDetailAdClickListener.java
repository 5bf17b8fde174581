/*
 * Pairs one FuelYunyingAd with RefuelDetailActivity. On click it passes that ad and the clicked
 * view to the activity's onAdClick, inside NetworkBench click enter and exit hooks.
 */
package com.ralvadex.carservice.view.activity;

import android.view.View;

import com.ralvadex.carservice.bean.FuelYunyingAd;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelDetailAdClickListener implements View.OnClickListener {
    private final RefuelDetailActivity activity;
    /**
     * The ad is fixed at construction, so each listener instance always reports the same ad; each
     * ad view needs its own instance.
     */
    private final FuelYunyingAd ad;

    RefuelDetailAdClickListener(RefuelDetailActivity activity, FuelYunyingAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        this.activity.onAdClick(ad, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
