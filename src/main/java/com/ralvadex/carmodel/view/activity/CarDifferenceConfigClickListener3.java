/*
 * Forwards each click to CarDifferenceConfigActivity.onBottomInquiryClick with the clicked view;
 * it differs from the other config listeners only in which activity method it calls.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDifferenceConfigClickListener3 implements View.OnClickListener {

    private final CarDifferenceConfigActivity activity;

    CarDifferenceConfigClickListener3(CarDifferenceConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Order matters: enter first, then the handler, then exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onBottomInquiryClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
