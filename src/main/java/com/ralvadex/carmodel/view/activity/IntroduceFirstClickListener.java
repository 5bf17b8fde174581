/*
 * Turns a click into a call to CarModelIntroduceActivity.onWeitiePostClick, handing over the
 * clicked view. The call is bracketed by the instrumentation click enter and exit hooks, so the
 * agent measures it as a single click.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class IntroduceFirstClickListener implements View.OnClickListener {
    private final CarModelIntroduceActivity activity;

    IntroduceFirstClickListener(CarModelIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onWeitiePostClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
