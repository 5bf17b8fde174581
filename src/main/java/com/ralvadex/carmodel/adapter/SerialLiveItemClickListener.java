/*
 * Click handler for one live-stream entry at a given row. It passes the entry, the position and
 * the clicked view to SerialLiveAdapter.onTitleClick, between the NBSActionInstrumentation enter
 * and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.LiveDataBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialLiveItemClickListener implements View.OnClickListener {
    private final SerialLiveAdapter adapter;
    private final LiveDataBean.SerialLiveBean item;
    /**
     * Item and position are fixed per instance, so each row binds a fresh listener.
     */
    private final int position;

    SerialLiveItemClickListener(SerialLiveAdapter adapter, LiveDataBean.SerialLiveBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onTitleClick(item, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
