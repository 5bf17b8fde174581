/*
 * Routes a tap to the dealer list adapter's ask-price handler, passing the vendor record and row
 * position fixed at construction. The instrumentation enter call runs before the handler and the
 * exit call after it, so the recorded click spans the handler's work.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DealerOptionClickListener1 implements View.OnClickListener {
    private final DealerListAdapter adapter;
    private final CarModelCommonVendorBean bean;
    private final int position;

    DealerOptionClickListener1(DealerListAdapter adapter, CarModelCommonVendorBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onAskPriceClick(bean, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
