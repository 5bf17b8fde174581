/*
 * Click listener that hands each clicked view to the given dialog's showSecurityTip, bracketed by
 * instrumentation enter and exit calls.
 */
package com.ralvadex.taoche.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class AskPriceClickListener implements View.OnClickListener {

    /**
     * Dialog that receives every click.
     */
    private final TaoCheAskPriceDialog dialog;

    AskPriceClickListener(TaoCheAskPriceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.showSecurityTip(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
