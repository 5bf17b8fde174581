/*
 * Click listener holding one string. Each tap forwards that string and the clicked view to
 * KeepValueBottomDialog.openAskPrice, wrapped in NBS click instrumentation.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class KeepValueTextListener implements View.OnClickListener {
    private final KeepValueBottomDialog dialog;
    /**
     * The text is fixed per instance, so views that need different strings each need their own
     * listener.
     */
    private final String text;

    KeepValueTextListener(KeepValueBottomDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dialog.openAskPrice(text, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
