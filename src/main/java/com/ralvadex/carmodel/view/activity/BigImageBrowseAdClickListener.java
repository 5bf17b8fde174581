/*
 * Forwards a click to BigImageBrowseActivity.onAdClick with the AdBean fixed at construction and
 * the clicked view, wrapped in the monitoring agent's enter and exit calls.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

@NBSInstrumented
final class BigImageBrowseAdClickListener implements View.OnClickListener {

    private final BigImageBrowseActivity activity;
    /**
     * Bound once per listener, so each ad view needs its own instance.
     */
    private final AdBean ad;

    BigImageBrowseAdClickListener(BigImageBrowseActivity activity, AdBean ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onAdClick(ad, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
