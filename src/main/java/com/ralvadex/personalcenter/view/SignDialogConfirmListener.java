/*
 * Delegates each click to SignDialog.onCloseClick with the stored outer listener and the clicked
 * view, adding nothing beyond the instrumentation enter and exit calls around it.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SignDialogConfirmListener implements View.OnClickListener{
    /**
     * Both fields are final, so the target dialog and listener cannot change after construction.
     */
    private final SignDialog dialog;
    private final View.OnClickListener listener;

    SignDialogConfirmListener(SignDialog signDialog, View.OnClickListener onClickListener) {
        this.dialog = signDialog;
        this.listener = onClickListener;
    }

    @Override
  public   void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.dialog.onCloseClick(this.listener, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
