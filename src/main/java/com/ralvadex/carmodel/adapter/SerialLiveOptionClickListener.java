/*
 * Click handler for one live-stream entry at a given row. It calls SerialLiveAdapter.onTimeClick
 * with the entry, the position and the clicked view, bracketed by the NBSActionInstrumentation
 * enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.LiveDataBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialLiveOptionClickListener implements View.OnClickListener {
    private final SerialLiveAdapter adapter;
    private final LiveDataBean.SerialLiveBean item;
    /**
     * Set once in the constructor and sent unchanged with every click.
     */
    private final int position;

    SerialLiveOptionClickListener(SerialLiveAdapter adapter, LiveDataBean.SerialLiveBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onTimeClick(item, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
