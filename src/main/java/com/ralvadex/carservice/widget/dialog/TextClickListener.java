/*
 * Forwards a click on a BottomMultiBtnDialog cancel text to onTextClick, passing on the caller's
 * listener (possibly null) and the clicked view. The dialog then runs that listener and dismisses;
 * instrumentation calls bracket the forward.
 */
package com.ralvadex.carservice.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TextClickListener implements View.OnClickListener {

    private final BottomMultiBtnDialog dialog;
    private final View.OnClickListener listener;

    TextClickListener(BottomMultiBtnDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dialog.onTextClick(listener, view);
        NBSActionInstrumentation.onClickEventExit();
    }

}
