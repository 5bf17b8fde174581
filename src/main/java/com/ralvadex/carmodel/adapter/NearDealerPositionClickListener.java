/*
 * Click handler for one dealer entry at a known row. It calls NearDealersAdapter.onDetailClick
 * with the entry, that position and the clicked view, wrapped by the NBSActionInstrumentation
 * enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.NearDealersBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NearDealerPositionClickListener implements View.OnClickListener {
    private final NearDealersAdapter adapter;
    private final NearDealersBean.ListBean item;
    /**
     * Row index captured at construction and passed unchanged on every click.
     */
    private final int position;

    NearDealerPositionClickListener(NearDealersAdapter adapter, NearDealersBean.ListBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onDetailClick(item, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
