/*
 * Long-press handler for one row of CompareCarChangeAdapter. It keeps the row's position and
 * forwards the press to onItemLongClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CompareChangeLongClickListener implements View.OnLongClickListener {
    private final CompareCarChangeAdapter adapter;
    private final int position;

    CompareChangeLongClickListener(CompareCarChangeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        NBSActionInstrumentation.onLongClickEventEnter(view, this);
        boolean handled = adapter.onItemLongClick(position, view);
        NBSActionInstrumentation.onLongClickEventExit();
        // The adapter's answer goes back to Android: true marks the long press as consumed, so no
        // ordinary click follows it.
        return handled;
    }
}
