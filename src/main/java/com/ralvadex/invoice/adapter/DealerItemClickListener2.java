/*
 * Click listener that captures one dealer bean and its row position when it is built and, on every
 * click, passes both along with the clicked view to the owning DealerListAdapter's
 * dispatchItemClick. The call is wrapped between NBSActionInstrumentation's enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DealerItemClickListener2 implements View.OnClickListener {
    private final DealerListAdapter dealerListAdapter;
    private final CarModelCommonVendorBean dealerBean;
    /**
     * Fixed at construction, so the row must be rebound to get a fresh listener if the item moves.
     */
    private final int position;

    DealerItemClickListener2(DealerListAdapter adapter, CarModelCommonVendorBean bean, int index) {
        this.dealerListAdapter = adapter;
        this.dealerBean = bean;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dealerListAdapter.dispatchItemClick(dealerBean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
