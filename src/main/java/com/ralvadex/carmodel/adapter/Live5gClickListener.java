/*
 * Click handler bound to one Live5gListBean and its list position. It forwards each click, with
 * the clicked view, to Live5gAdapter.onItemClick between the NBSActionInstrumentation enter and
 * exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.Live5gListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class Live5gClickListener implements View.OnClickListener {
    private final Live5gAdapter adapter;
    private final Live5gListBean item;
    /**
     * Captured when the listener is created and not read again from the list when the click
     * happens.
     */
    private final int position;

    Live5gClickListener(Live5gAdapter adapter, Live5gListBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onItemClick(item, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
