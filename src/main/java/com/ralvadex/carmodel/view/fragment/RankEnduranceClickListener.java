/*
 * Sends each click to the endurance rank fragment's help handler. The instrumentation enter hook
 * runs before that call and the exit hook runs after it, so the handler's work is reported as one
 * click.
 */
package com.ralvadex.carmodel.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RankEnduranceClickListener implements View.OnClickListener {
    private final RankEnduranceFragment fragment;

    RankEnduranceClickListener(RankEnduranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        fragment.onHelpClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
