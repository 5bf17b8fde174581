/*
 * Forwards each click to CarModelIntroduceActivity.onForumPostClick with the clicked view; holding
 * only the activity, it can be shared by several views.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarModelIntroduceClickListener2 implements View.OnClickListener {

    private final CarModelIntroduceActivity activity;

    CarModelIntroduceClickListener2(CarModelIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Keep the handler call after enter and before exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onForumPostClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
