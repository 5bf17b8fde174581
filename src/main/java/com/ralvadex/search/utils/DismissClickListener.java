/*
 * Closes its BottomContentDialog on click, with NBSActionInstrumentation enter and exit calls
 * around the close.
 */
package com.ralvadex.search.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissClickListener implements View.OnClickListener {
    private final BottomContentDialog dialog;

    DismissClickListener(BottomContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Enter runs before the dialog callback and exit runs after it, so the pair brackets the
        // close action.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.dialog.onCloseClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
