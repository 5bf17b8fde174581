/*
 * Carries a dealer card's bean, its bound position and its parsed dealer id into a click. The
 * dealer list adapter's openDealerDetail turns that click into a logged event and a dealer-detail
 * screen launch.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens dealer detail. dealerId is the parsed dealer id from the bind. position is the row
 * position captured at bind time.
 */
@NBSInstrumented
final class DealerDetailClickListener implements View.OnClickListener {
    private final SummarizeDealerAdapter.DealerListAdapter2 adapter;
    private final CarModelCommonVendorBean vendorBean;
    /**
     * This is the zero-based adapter position. openDealerDetail reports it plus one, so the first
     * card is logged as "1".
     */
    private final int position;
    /**
     * This is 0 when the bean's dealer id string failed to parse during binding.
     */
    private final int dealerId;

    DealerDetailClickListener(SummarizeDealerAdapter.DealerListAdapter2 adapter, CarModelCommonVendorBean vendorBean, int position, int dealerId) {
        this.adapter = adapter;
        this.vendorBean = vendorBean;
        this.position = position;
        this.dealerId = dealerId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openDealerDetail(vendorBean, position, dealerId,v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
