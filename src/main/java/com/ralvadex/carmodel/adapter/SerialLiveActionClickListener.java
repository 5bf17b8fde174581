/*
 * Click handler for one live-stream entry at a given row. It forwards the entry, the position and
 * the clicked view to SerialLiveAdapter.onLottieClick, wrapped by the NBSActionInstrumentation
 * enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.LiveDataBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialLiveActionClickListener implements View.OnClickListener {
    private final SerialLiveAdapter adapter;
    private final LiveDataBean.SerialLiveBean item;
    /**
     * Captured at construction. The sibling item and option listeners take the same three values
     * but call other handlers.
     */
    private final int position;

    SerialLiveActionClickListener(SerialLiveAdapter adapter, LiveDataBean.SerialLiveBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onLottieClick(item, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
