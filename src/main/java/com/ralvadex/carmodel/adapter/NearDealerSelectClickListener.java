/*
 * Click handler for one dealer entry. It forwards the entry and the clicked view to
 * NearDealersAdapter.onMapClick, bracketed by the NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.NearDealersBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NearDealerSelectClickListener implements View.OnClickListener {
    private final NearDealersAdapter adapter;
    /**
     * Fixed per instance, so every row is given its own listener.
     */
    private final NearDealersBean.ListBean item;

    NearDealerSelectClickListener(NearDealersAdapter adapter, NearDealersBean.ListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onMapClick(item, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
