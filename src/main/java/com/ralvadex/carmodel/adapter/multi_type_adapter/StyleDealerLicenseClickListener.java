/*
 * Click handler for the license view of a style dealer header row. It holds the adapter, vendor
 * bean and holder from bind time and, on tap, forwards them through the adapter's notifyListener,
 * which reports code 0 to the adapter's callback.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The style adapter creates a new instance on each full bind with the license shown, so the held
 * bean matches that bind.
 */
@NBSInstrumented
final class StyleDealerLicenseClickListener implements View.OnClickListener{

    private final CarStyleDealerDetailHeaderAdapter adapter;
    private final CarModelCommonVendorBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    StyleDealerLicenseClickListener(CarStyleDealerDetailHeaderAdapter adapter,
                                    CarModelCommonVendorBean bean,
                                    BaseWrapperMultiTypeViewHolder holder){
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
       // The forward is wrapped by the instrumentation enter and exit calls, as in the adapter's
       // inline listeners.
       NBSActionInstrumentation.onClickEventEnter(v, this);
       adapter.notifyListener(bean, holder, v);
       NBSActionInstrumentation.onClickEventExit();
    }
}
