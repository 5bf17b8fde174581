/*
 * Turns a view click into a callback that receives a dialog: bindDialog stores the dialog and
 * returns this listener, and each click calls onClick(Dialog) with it between the instrumentation
 * enter and exit calls.
 */
package com.ralvadex.lib.player.ycplayer.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class DialogClickListener implements View.OnClickListener {
    private Dialog dialog;

    public abstract void onClick(Dialog dialog);

    DialogClickListener bindDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is null if bindDialog was never called.
        onClick(dialog);
        NBSActionInstrumentation.onClickEventExit();
    }
}
