/*
 * Click handler that carries only a row position. It calls SerialLevelAdapter.onLevelClick with
 * that position and the clicked view, between the NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialLevelClickListener implements View.OnClickListener {
    private final SerialLevelAdapter adapter;
    /**
     * No data item is held; the adapter has only this index to work from.
     */
    private final int position;

    SerialLevelClickListener(SerialLevelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onLevelClick(position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
