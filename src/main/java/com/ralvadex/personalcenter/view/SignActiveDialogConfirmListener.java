/*
 * Relays clicks to SignActiveDialog.onCancelClick, passing along the outer listener captured at
 * construction and the view that was clicked.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SignActiveDialogConfirmListener implements View.OnClickListener{
    private final SignActiveDialog dialog;
    private final View.OnClickListener listener;

    SignActiveDialogConfirmListener(SignActiveDialog signActiveDialog, View.OnClickListener onClickListener) {
        this.dialog = signActiveDialog;
        this.listener = onClickListener;
    }

    @Override
   public  void onClick(View view) {
        // Only the dialog method runs between the enter and exit calls; the stored listener is not
        // invoked directly but handed to onCancelClick.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.dialog.onCancelClick(this.listener, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
