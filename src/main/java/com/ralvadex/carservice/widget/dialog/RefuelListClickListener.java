/*
 * Keeps a RefuelBottomListDialog and a caller's listener, both fixed at construction. Each click
 * forwards that listener and the clicked view to the dialog's onBackClick, with instrumentation
 * enter and exit calls around the forward.
 */
package com.ralvadex.carservice.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelListClickListener implements View.OnClickListener {

    private final RefuelBottomListDialog dialog;
    private final View.OnClickListener listener;

    RefuelListClickListener(RefuelBottomListDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dialog.onBackClick(listener, view);
        NBSActionInstrumentation.onClickEventExit();
    }

}
