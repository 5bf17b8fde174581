/*
 * Routes a click into CompareResultActivity.onShareClick with the clicked view. The
 * instrumentation enter and exit hooks wrap that call, so the agent records the click and the time
 * the handler takes.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CompareResultClickListener implements View.OnClickListener {
    private final CompareResultActivity activity;

    CompareResultClickListener(CompareResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onShareClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
