/*
 * Click handler tied to one new-car list entry. It passes that entry and the clicked view to
 * MarketNewCarListAdapter.onAskPriceClick, wrapped in the NBSActionInstrumentation enter and exit
 * calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.MarketNewCarListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MarketNewCarClickListener implements View.OnClickListener {
    private final MarketNewCarListAdapter adapter;
    /**
     * Fixed at construction, so each row needs its own listener instance.
     */
    private final MarketNewCarListBean.ListBean item;

    MarketNewCarClickListener(MarketNewCarListAdapter adapter, MarketNewCarListBean.ListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onAskPriceClick(item, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
