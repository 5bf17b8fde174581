/*
 * Forwards each click to CarModelIntroduceActivity.hideTopHistory with the clicked view, inside
 * the agent's enter and exit calls; the listener keeps no state besides the activity.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarModelIntroduceClickListener1 implements View.OnClickListener {

    private final CarModelIntroduceActivity activity;

    CarModelIntroduceClickListener1(CarModelIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Called on every click, with no guard against repeated taps here.
        activity.hideTopHistory(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
