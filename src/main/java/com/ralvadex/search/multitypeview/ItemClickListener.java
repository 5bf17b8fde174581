/*
 * Forwards a tap anywhere on a dealer row to AgencyAdapter.onItemClick, which tracks the card tap
 * and opens the dealer detail page.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchDealerBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ItemClickListener implements View.OnClickListener {
    private final AgencyAdapter adapter;
    private final SearchDealerBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    /**
     * The holder is kept instead of a position, so the adapter can resolve the row's position when
     * the tap happens rather than when the row was bound.
     */
    ItemClickListener(AgencyAdapter adapter, BaseWrapperMultiTypeViewHolder holder, SearchDealerBean data) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = data;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.onItemClick(this.holder, this.bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
