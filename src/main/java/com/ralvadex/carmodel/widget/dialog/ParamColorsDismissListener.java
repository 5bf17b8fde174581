/*
 * Click listener for the colour dialog's background view. Each tap calls onBgClick, which
 * dismisses the dialog, inside NBS click instrumentation.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ParamColorsDismissListener implements View.OnClickListener {
    private final ParamColorsBottomDialog dialog;

    ParamColorsDismissListener(ParamColorsBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // onBgClick ignores the view and dismisses, so it behaves the same as the cancel path.
        dialog.onBgClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
