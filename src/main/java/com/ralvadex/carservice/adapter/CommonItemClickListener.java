/*
 * Sends a click on a recycler row back to CommonRecycleViewAdapter.dispatchItemClick, along with
 * the holder and position fixed at construction and the clicked view. Because the position is
 * captured when the listener is created, it reflects the binding that created this listener. The
 * call is wrapped in the NetworkBench enter and exit calls.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CommonItemClickListener implements View.OnClickListener {
    private final CommonRecyclerViewHolder holder;
    private final int position;
    private final CommonRecycleViewAdapter adapter;

    CommonItemClickListener(CommonRecycleViewAdapter adapter, CommonRecyclerViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.dispatchItemClick(holder, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
