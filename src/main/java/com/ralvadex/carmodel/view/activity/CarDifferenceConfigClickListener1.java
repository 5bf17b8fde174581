/*
 * Forwards each click to CarDifferenceConfigActivity.onPriceInquiryClick with the clicked view;
 * the only state is the activity reference, so one instance can be shared by several views.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDifferenceConfigClickListener1 implements View.OnClickListener {

    private final CarDifferenceConfigActivity activity;

    CarDifferenceConfigClickListener1(CarDifferenceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the handler call, so any added work belongs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onPriceInquiryClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
