package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens dealer detail. dealerIndex receives the parsed dealer id from the bind, not a list index.
 * position is the row position captured at bind time.
 */
@NBSInstrumented
final class DealerDetailClickListener implements View.OnClickListener {
    private final SummarizeDealerAdapter.DealerListAdapter2 adapter;
    private final CarModelCommonVendorBean vendorBean;
    private final int position;
    private final int dealerIndex;

    DealerDetailClickListener(SummarizeDealerAdapter.DealerListAdapter2 adapter, CarModelCommonVendorBean vendorBean, int position, int dealerIndex) {
        this.adapter = adapter;
        this.vendorBean = vendorBean;
        this.position = position;
        this.dealerIndex = dealerIndex;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openDealerDetail(vendorBean, position, dealerIndex,v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
