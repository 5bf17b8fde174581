/*
 * Click listener carrying one fixed string. Each tap hands that string and the clicked view to
 * H5BottomDialog.onAskPriceClick, inside NBS click instrumentation.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class H5TextListener implements View.OnClickListener {
    private final H5BottomDialog dialog;
    /**
     * The text is set once in the constructor, so every click from this instance sends the same
     * value.
     */
    private final String text;

    H5TextListener(H5BottomDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dialog.onAskPriceClick(text, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
