/*
 * Click listener that sends a tap to the bottom dialog's onExplainCloseClick, with the NBS
 * click-enter and click-exit hooks around it so the agent can record the action.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ExplainClickListener implements View.OnClickListener {
    private final ExplainBottomDialog dialog;

    ExplainClickListener(ExplainBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Goes to onExplainCloseClick, unlike ExplainButtonListener, which calls onTvCloseClick on
        // the same dialog type.
        dialog.onExplainCloseClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
