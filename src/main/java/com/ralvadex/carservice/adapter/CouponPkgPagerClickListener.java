/*
 * Reports a tap on a coupon package pager page to CouponPkgImagePagerAdapter.onItemClick, using
 * the page position fixed when the listener was built. The call is wrapped in the NetworkBench
 * action-instrumentation enter and exit calls.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CouponPkgPagerClickListener implements View.OnClickListener {
    private final CouponPkgImagePagerAdapter adapter;
    private final int position;

    CouponPkgPagerClickListener(CouponPkgImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onItemClick(position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
