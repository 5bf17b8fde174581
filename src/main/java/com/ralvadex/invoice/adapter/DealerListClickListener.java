/*
 * Click listener that captures one dealer bean and its row position when it is built and, on every
 * click, forwards them with the clicked view to the owning DealerListAdapter's dispatchPhoneClick.
 * The call is wrapped between NBSActionInstrumentation's enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DealerListClickListener implements View.OnClickListener {
    private final DealerListAdapter dealerListAdapter;
    private final CarModelCommonVendorBean dealerBean;
    private final int position;

    DealerListClickListener(DealerListAdapter adapter, CarModelCommonVendorBean bean, int index) {
        this.dealerListAdapter = adapter;
        this.dealerBean = bean;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Routed to dispatchPhoneClick rather than dispatchItemClick, so the adapter can tell this
        // click apart from a DealerItemClickListener2 click.
        dealerListAdapter.dispatchPhoneClick(dealerBean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
