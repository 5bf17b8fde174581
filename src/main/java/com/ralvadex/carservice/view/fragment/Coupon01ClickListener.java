/*
 * Forwards each click on a view to Coupon01Fragment.onConfirmClick, which receives the clicked
 * view. The call sits between NBSActionInstrumentation enter and exit calls, and the fragment
 * reference is fixed when the listener is built.
 */
package com.ralvadex.carservice.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class Coupon01ClickListener implements View.OnClickListener {
    private final Coupon01Fragment fragment;

    Coupon01ClickListener(Coupon01Fragment coupon01Fragment) {
        this.fragment = coupon01Fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.fragment.onConfirmClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
