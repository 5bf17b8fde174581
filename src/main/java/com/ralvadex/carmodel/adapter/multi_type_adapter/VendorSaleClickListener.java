/*
 * Turns a click into a chat request with a vendor's default salesperson. It calls chatWithSaler on
 * the dealer list adapter with the vendor and default sale bean captured at construction and the
 * clicked view.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class VendorSaleClickListener implements View.OnClickListener {
    private final SummarizeDealerAdapter.DealerListAdapter2 listener;
    private final CarModelCommonVendorBean vendor;
    private final CarModelCommonVendorBean.DefaultSaleBean defaultSale;

    VendorSaleClickListener(SummarizeDealerAdapter.DealerListAdapter2 listener, CarModelCommonVendorBean vendor, CarModelCommonVendorBean.DefaultSaleBean defaultSale) {

        this.listener = listener;
        this.vendor = vendor;
        this.defaultSale = defaultSale;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // defaultSale is passed separately from vendor, so the salesperson used is the one fixed
        // when this listener was created.
        listener.chatWithSaler(vendor, defaultSale, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
