/*
 * Holds a vendor bean and row position fixed at construction and forwards each click on its view
 * to DealerListAdapter.dispatchItemClick, wrapped in NBSActionInstrumentation enter and exit calls
 * that record the click around the handler. The position is not refreshed, so it reflects the row
 * as bound.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DealerCallClickListener implements View.OnClickListener {
    private final CarModelCommonVendorBean bean;
    private final int position ;
    private final DealerListAdapter adapter;

    DealerCallClickListener(DealerListAdapter adapter, CarModelCommonVendorBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.dispatchItemClick(bean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
