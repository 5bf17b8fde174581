/*
 * Sends a click to onFeedbackClick on the QActivity.QaAdapter it holds, along with the clicked
 * view. The instrumentation click enter and exit hooks bracket the call, so it is timed as one
 * click.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class QInnerClickListener implements View.OnClickListener {
    private final QActivity.QaAdapter presenter;

    QInnerClickListener(QActivity.QaAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.presenter.onFeedbackClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
