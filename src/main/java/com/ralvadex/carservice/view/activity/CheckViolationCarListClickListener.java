/*
 * Forwards a click on any view to the list activity's onAddCarClicked handler. The call sits
 * between the NetworkBench click enter and exit hooks, so the handler's work falls inside the
 * recorded click event.
 */
package com.ralvadex.carservice.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CheckViolationCarListClickListener implements View.OnClickListener {
    private final CheckViolationCarListActivity activity;

    CheckViolationCarListClickListener(CheckViolationCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        // The view is passed on unchanged, so the activity can tell which view was clicked.
        this.activity.onAddCarClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
