/*
 * Click handler for a dealer card's contact view. callPhone routes the captured bean's dealer id,
 * call-center number and serial id into the outer adapter's callDealer. That method drops repeat
 * taps that come within three seconds of the last accepted one.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PhoneCallClickListener implements View.OnClickListener {
    private final SummarizeDealerAdapter.DealerListAdapter2 adapter;
    private final CarModelCommonVendorBean vendorBean;

    PhoneCallClickListener(SummarizeDealerAdapter.DealerListAdapter2 adapter, CarModelCommonVendorBean vendorBean) {
        this.adapter = adapter;
        this.vendorBean = vendorBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.callPhone(vendorBean,v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
