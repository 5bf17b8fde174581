/*
 * Forwards a background click to SignActiveDialog.onBgClick together with the outer listener and
 * the clicked view.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SignActiveDialogAltListener implements View.OnClickListener{
    private final SignActiveDialog dialog;
    /**
     * Supplied at construction and never called here; it is handed on unchanged to onBgClick,
     * together with the view, so the dialog receives both.
     */
    private final View.OnClickListener listener;

    SignActiveDialogAltListener(SignActiveDialog signActiveDialog, View.OnClickListener onClickListener) {
        this.dialog = signActiveDialog;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.dialog.onBgClick(this.listener, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
