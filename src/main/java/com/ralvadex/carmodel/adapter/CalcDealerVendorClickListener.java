/*
 * Click listener bound to one vendor. Each click calls CalcDealerListAdapter.onCallDealerClick
 * with that vendor and the clicked view, between NetworkBench click enter and exit hooks.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CalcDealerVendorClickListener implements View.OnClickListener {

    private final CalcDealerListAdapter adapter;
    /**
     * Captured when the listener is created, so a recycled row must get a new listener to point at
     * a different vendor.
     */
    private final CarModelCommonVendorBean vendor;

    CalcDealerVendorClickListener(CalcDealerListAdapter adapter, CarModelCommonVendorBean vendor) {
        this.adapter = adapter;
        this.vendor = vendor;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onCallDealerClick(vendor, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
