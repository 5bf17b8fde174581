/*
 * Forwards every click on the view it is attached to to the dialog's onMobileClick, wrapped in the
 * instrumentation enter and exit calls, and keeps the dialog reference it was built with.
 */
package com.ralvadex.clues.view.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PriceAskExitClickListener implements View.OnClickListener {

    private final PriceAskTransactionExitDialog dialog;

    PriceAskExitClickListener(PriceAskTransactionExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dialog.onMobileClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
