/*
 * Click listener that passes each tap to KeepValueBottomDialog.onCloseClick, bracketed by the NBS
 * click-instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class KeepValueDismissListener implements View.OnClickListener {
    private final KeepValueBottomDialog dialog;

    KeepValueDismissListener(KeepValueBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // This call sits between enter and exit, so the instrumentation spans the dialog's close
        // handling.
        dialog.onCloseClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
