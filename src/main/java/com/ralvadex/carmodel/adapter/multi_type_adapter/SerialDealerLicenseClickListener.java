/*
 * Click handler for the license view of a serial dealer header row. It keeps the adapter, vendor
 * bean and holder given at bind time and forwards them on tap through the adapter's
 * notifyListener, which reports code 0 to the adapter's callback.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The serial adapter makes a new instance on each full bind with the license shown, so the held
 * bean matches that bind.
 */
@NBSInstrumented
final class SerialDealerLicenseClickListener implements View.OnClickListener{

    private final CarSerialDealerDetailHeaderAdapter adapter;
    private final CarModelCommonVendorBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    SerialDealerLicenseClickListener(CarSerialDealerDetailHeaderAdapter adapter,
                                     CarModelCommonVendorBean bean,
                                     BaseWrapperMultiTypeViewHolder holder){
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The forward sits between the instrumentation enter and exit calls, in the same pattern
        // as the adapter's inline listeners.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.notifyListener(bean, holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
