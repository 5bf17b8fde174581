/*
 * Hands a click to NearDealersWithMapActivity.selectBrand, together with the brand this listener
 * was built with and the clicked view. The instrumentation enter and exit hooks wrap the call, so
 * the agent times it as one click.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.ralvadex.carmodel.bean.HotBrandBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NearDealerBrandClickListener implements View.OnClickListener {
    private final NearDealersWithMapActivity activity;
    /**
     * Captured once in the constructor, so every click on this listener reports the same brand.
     */
    private final HotBrandBean.HotCarBrandBean bean;

    NearDealerBrandClickListener(NearDealersWithMapActivity activity, HotBrandBean.HotCarBrandBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.selectBrand(this.bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
