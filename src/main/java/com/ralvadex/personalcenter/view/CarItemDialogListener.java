/*
 * Routes a click to CarItemView.dismissDialog for the BottomDialog given at construction, wrapped
 * in NBSActionInstrumentation enter and exit hooks.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.ralvadex.personalcenter.widgets.BottomDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarItemDialogListener implements View.OnClickListener {

    private final CarItemView itemView;
    /**
     * The dialog this listener closes is fixed per instance, so each dialog needs its own
     * listener.
     */
    private final BottomDialog dialog;

    CarItemDialogListener(CarItemView itemView, BottomDialog dialog) {
        this.itemView = itemView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        itemView.dismissDialog(dialog, v);

        NBSActionInstrumentation.onClickEventExit();
    }
}
