/*
 * Holds a row position and, on click, passes it with the tapped view to the dealer list adapter's
 * notifyItemClicked, wrapped in the click-event instrumentation enter and exit calls.
 */
package com.ralvadex.clues.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 经销商列表每个item的单击监听类
 */
@NBSInstrumented
final class GiftDealerClickListener implements View.OnClickListener {
    private final GiftDealerListAdapter adapter;
    private final int position;

    GiftDealerClickListener(GiftDealerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View server) {
        NBSActionInstrumentation.onClickEventEnter(server, this);
        adapter.notifyItemClicked(position, server);
        NBSActionInstrumentation.onClickEventExit();
    }
}
