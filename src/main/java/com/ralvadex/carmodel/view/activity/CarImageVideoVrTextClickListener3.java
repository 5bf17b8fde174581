/*
 * Forwards a click to CarImageVideoVrActivity.onCarLinkClick with the String fixed at construction
 * and the clicked view, so a different link text needs a different listener instance.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarImageVideoVrTextClickListener3 implements View.OnClickListener {

    private final CarImageVideoVrActivity activity;
    /**
     * Captured once and passed as is to onCarLinkClick, with no null or empty check here.
     */
    private final String text;

    CarImageVideoVrTextClickListener3(CarImageVideoVrActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the handler; a throw from it propagates and skips exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onCarLinkClick(text, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
