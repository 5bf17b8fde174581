/*
 * Forwards a click to QActivity.onBackClick, passing the clicked view. The instrumentation enter
 * and exit hooks wrap the call, so the agent records the click and measures how long it takes.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class QClickListener implements View.OnClickListener {
    private final QActivity activity;

    QClickListener(QActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onBackClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
