/*
 * Click listener bound to one vendor and one tag string. Each click forwards both, with the
 * clicked view, to CalcDealerListAdapter.onCalcPriceClick, between NetworkBench click enter and
 * exit hooks.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CalcDealerVendorTagClickListener implements View.OnClickListener {

    private final CalcDealerListAdapter adapter;
    /**
     * Passed unchanged as the first argument of onCalcPriceClick; this listener does not check it
     * for null or empty.
     */
    private final String tag;
    private final CarModelCommonVendorBean vendor;

    CalcDealerVendorTagClickListener(CalcDealerListAdapter adapter, String tag, CarModelCommonVendorBean vendor) {
        this.adapter = adapter;
        this.tag = tag;
        this.vendor = vendor;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onCalcPriceClick(tag, vendor, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
