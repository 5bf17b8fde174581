/*
 * Forwards a click to PersonalHeadView.expandSummary between NBSActionInstrumentation enter and
 * exit hooks; HeadActionClickListener does the opposite through collapseSummary.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class HeadTitleClickListener implements View.OnClickListener {
    private final PersonalHeadView headView;

    HeadTitleClickListener(PersonalHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // If expandSummary throws, the exit hook is skipped because no finally block wraps the
        // call.
        headView.expandSummary(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
