/*
 * Turns a view click into a callback that receives the dialog this listener was bound to.
 * BottomMultiBtnDialog calls bind before attaching it to a button; without a bind, onClick(Dialog)
 * receives null.
 */
package com.ralvadex.carservice.widget.dialog;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class DialogClickListener implements View.OnClickListener {
    private Dialog dialog;

    DialogClickListener bind(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        onClick(dialog);
        NBSActionInstrumentation.onClickEventExit();
    }

    public abstract void onClick(Dialog dialog);
}
