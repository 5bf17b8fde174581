/*
 * Click handler for a dealer card's navigation icon. It passes the captured vendor bean to
 * openMap, which logs the click and shows an external map dialog at the bean's latitude and
 * longitude, labelled with the dealer name.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MapNavigateClickListener implements View.OnClickListener {
    private final SummarizeDealerAdapter.DealerListAdapter2 adapter;
    private final CarModelCommonVendorBean vendorBean;

    MapNavigateClickListener(SummarizeDealerAdapter.DealerListAdapter2 adapter,CarModelCommonVendorBean vendorBean){
        this.adapter = adapter;
        this.vendorBean = vendorBean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.openMap(vendorBean,view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
