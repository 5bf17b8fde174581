/*
 * Click listener that sends each tap to ExplainBottomDialog.onExplainCloseClick. The call is
 * enclosed by the NBS click-instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ExplainCancelListener implements View.OnClickListener {
    private final ExplainBottomDialog dialog;

    ExplainCancelListener(ExplainBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // This calls onExplainCloseClick, a different dialog method from the one
        // ExplainDismissListener invokes.
        dialog.onExplainCloseClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
