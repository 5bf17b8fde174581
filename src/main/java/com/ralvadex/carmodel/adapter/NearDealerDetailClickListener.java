/*
 * Click handler for one dealer entry. It hands the entry and the clicked view to
 * NearDealersAdapter.onCallClick, between the NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.NearDealersBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NearDealerDetailClickListener implements View.OnClickListener {
    private final NearDealersAdapter adapter;
    /**
     * The dealer entry is fixed when the listener is built, so each row gets its own instance.
     */
    private final NearDealersBean.ListBean item;

    NearDealerDetailClickListener(NearDealersAdapter adapter, NearDealersBean.ListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onCallClick(item, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
