/*
 * Passes a click on the ask-price text to OfficialWebsiteActivity.onAskPriceClicked with the
 * clicked view. The instrumentation click enter and exit hooks surround the call, so the agent
 * times the ask-price handling as one click.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OfficialWebsiteAskPriceClickListener implements View.OnClickListener {
    private final OfficialWebsiteActivity activity;

    OfficialWebsiteAskPriceClickListener(OfficialWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onAskPriceClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
