/*
 * Forwards a click on the close view to ExplainBottomDialog.onCloseClick between instrumentation
 * enter and exit calls. The dialog reference is final, so each listener closes exactly one dialog.
 */
package com.ralvadex.carservice.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ExplainBottomDialogCloseListener implements View.OnClickListener {

    private final ExplainBottomDialog dialog;

    ExplainBottomDialogCloseListener(ExplainBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dialog.onCloseClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

}
