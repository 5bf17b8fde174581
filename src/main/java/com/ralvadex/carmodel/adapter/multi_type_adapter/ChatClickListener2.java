/*
 * Click handler for a dealer card's seller avatar. It keeps the card's vendor bean and
 * default-sale bean from bind time and, on click, passes both with the clicked view to
 * startChatWithSaler on the dealer list adapter.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ChatClickListener2 implements View.OnClickListener {
    private final SummarizeDealerAdapter.DealerListAdapter2 adapter;
    private final CarModelCommonVendorBean vendorBean;
    private final CarModelCommonVendorBean.DefaultSaleBean saleBean;

    ChatClickListener2(SummarizeDealerAdapter.DealerListAdapter2 adapter, CarModelCommonVendorBean vendorBean, CarModelCommonVendorBean.DefaultSaleBean saleBean) {
        this.adapter = adapter;
        this.vendorBean = vendorBean;
        this.saleBean = saleBean;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the delegated call. The exit is reached
        // only if startChatWithSaler returns without throwing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.startChatWithSaler(vendorBean,saleBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
