/*
 * Click listener that sends a tap to the bottom dialog's onTvCloseClick, with the NBS click-enter
 * and click-exit hooks around it so the agent can record the action.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ExplainButtonListener implements View.OnClickListener {
    private final ExplainBottomDialog dialog;

    ExplainButtonListener(ExplainBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Goes to onTvCloseClick, unlike ExplainClickListener, which calls onExplainCloseClick on
        // the same dialog type.
        dialog.onTvCloseClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
