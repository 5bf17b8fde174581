/*
 * Click listener for a dealer's call button. It forwards the tap to
 * SellerVenderAdapter.onCallClick, together with the vendor bean and holder captured at bind time,
 * and that method reports EVENT_VENDOR_CLICK.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class VendorCallClickListener implements View.OnClickListener {
    private final SellerVenderAdapter adapter;
    private final CarModelSellerResponseBean.VendorBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    VendorCallClickListener(SellerVenderAdapter adapter, CarModelSellerResponseBean.VendorBean bean, BaseWrapperMultiTypeViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls wrap the forward; exit runs only when
        // onCallClick returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onCallClick(bean, holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
