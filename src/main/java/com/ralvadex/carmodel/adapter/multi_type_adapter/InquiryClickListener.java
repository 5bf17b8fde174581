/*
 * Click handler for a dealer card's ask-price view. It forwards the card's bean and parsed dealer
 * id to openInquiry, which logs a click event and opens the city picker for that dealer.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class InquiryClickListener implements View.OnClickListener {
    private final SummarizeDealerAdapter.DealerListAdapter2 adapter;
    private final CarModelCommonVendorBean vendorBean;
    /**
     * The id was parsed at bind time, so a click never parses it again. It is 0 when that parse
     * failed.
     */
    private final int dealerId;

    InquiryClickListener(SummarizeDealerAdapter.DealerListAdapter2 adapter, CarModelCommonVendorBean vendorBean, int dealerId) {
        this.adapter = adapter;
        this.vendorBean = vendorBean;
        this.dealerId = dealerId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openInquiry(vendorBean,dealerId, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
