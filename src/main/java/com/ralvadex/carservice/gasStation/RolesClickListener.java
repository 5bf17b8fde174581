/*
 * Click listener for the rules text in the coupon header. It hands the captured activity info to
 * CouponPackageHeader.onRolesClick, which shows the rules dialog.
 */
package com.ralvadex.carservice.gasStation;

import android.view.View;

import com.ralvadex.carservice.bean.RefuelingPkgInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RolesClickListener implements View.OnClickListener {
    private final CouponPackageHeader header;
    private final RefuelingPkgInfo.ActivityInfo info;

    RolesClickListener(CouponPackageHeader header, RefuelingPkgInfo.ActivityInfo info) {
        this.header = header;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Instrumentation enter and exit wrap the call so the tap is measured as one action.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.header.onRolesClick(info, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
