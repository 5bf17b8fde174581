/*
 * Passes clicks on to FiltratePricePopupWindow.onHeaderClick with the clicked view, wrapping the
 * call in NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FiltratePriceClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click handled by this instance reaches the same popup
     * window.
     */
    private final FiltratePricePopupWindow target;

    FiltratePriceClickListener(FiltratePricePopupWindow target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onHeaderClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
