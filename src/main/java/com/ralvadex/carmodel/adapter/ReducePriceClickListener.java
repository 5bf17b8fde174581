/*
 * Click handler for a price-reduction row that keeps the adapter, the reduce-price bean and the
 * row index given at construction, and passes the last two with the tapped view to
 * SummarizeReduceAdapter.onItemClick between the instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.ReducePriceListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ReducePriceClickListener implements View.OnClickListener {
    private final SummarizeReduceAdapter adapter;
    private final ReducePriceListBean.ReducePriceBean reducePrice;
    /**
     * Captured at bind time, so it stays the position the row had then even if the list later
     * shifts.
     */
    private final int index;

    ReducePriceClickListener(SummarizeReduceAdapter adapter, ReducePriceListBean.ReducePriceBean reducePrice, int index) {
        this.adapter = adapter;
        this.reducePrice = reducePrice;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onItemClick(reducePrice, index, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
