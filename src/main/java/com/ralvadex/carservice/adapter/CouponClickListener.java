/*
 * Opens a coupon's explanation by passing the clicked view and the CouponInfo.ListBean captured at
 * construction to CouponAdapter.showExplainDialog. The call is wrapped in the NetworkBench click
 * enter and exit calls.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.ralvadex.carservice.bean.CouponInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CouponClickListener implements View.OnClickListener {
    private final CouponInfo.ListBean bean;
    private final CouponAdapter adapter;

    CouponClickListener(CouponAdapter adapter, CouponInfo.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.showExplainDialog(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
