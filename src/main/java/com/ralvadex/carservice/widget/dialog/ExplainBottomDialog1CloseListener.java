/*
 * Forwards a click on the close view to ExplainBottomDialog1.onCloseClick, wrapped in
 * instrumentation enter and exit calls. The dialog is fixed at construction, so each listener
 * serves one dialog.
 */
package com.ralvadex.carservice.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ExplainBottomDialog1CloseListener implements View.OnClickListener {

    private final ExplainBottomDialog1 dialog;

    ExplainBottomDialog1CloseListener(ExplainBottomDialog1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dialog.onCloseClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

}
