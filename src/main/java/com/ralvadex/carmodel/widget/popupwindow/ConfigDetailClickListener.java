/*
 * Forwards every click it receives to the popup window's onViewClick. The call runs between the
 * instrumentation enter and exit hooks, so the window's handler executes inside that bracket.
 */
package com.ralvadex.carmodel.widget.popupwindow;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConfigDetailClickListener implements View.OnClickListener {
    private final ConfigDetailPopupWindow window;

    ConfigDetailClickListener(ConfigDetailPopupWindow window){
        this.window=window;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
       window.onViewClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
