/*
 * A click listener that forwards each click to FilterActivity.onBackButtonClick, wrapped between
 * the instrumentation enter and exit calls.
 */
package com.drarono.android.ychp.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BackClickListener implements View.OnClickListener {
    private final FilterActivity activity;
    BackClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The exit call runs only after the activity has finished handling the click, so the
        // instrumented span covers it.
        this.activity.onBackButtonClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
