/*
 * Click listener that GiftOrderListAdapter attaches to each order row; it stores the row position
 * and on click calls the adapter's onItemClick with it, between the instrumentation enter and exit
 * calls.
 */
package com.ralvadex.clues.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class GiftOrderClickListener implements View.OnClickListener {
    private final GiftOrderListAdapter adapter;
    private final int position;

    GiftOrderClickListener(GiftOrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onItemClick(position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
