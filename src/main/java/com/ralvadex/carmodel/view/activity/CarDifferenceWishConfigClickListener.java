/*
 * Forwards a click to CarDifferenceConfigActivity.onWishEntranceClick with the
 * CarmodelWishConfigEntranceBean captured at construction and the clicked view, wrapped in the
 * monitoring agent's enter and exit calls.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.ralvadex.carmodel.bean.CarmodelWishConfigEntranceBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDifferenceWishConfigClickListener implements View.OnClickListener {

    private final CarDifferenceConfigActivity activity;
    /**
     * Held by reference and never read here, so onWishEntranceClick sees whatever state the bean
     * has at click time.
     */
    private final CarmodelWishConfigEntranceBean wishConfig;

    CarDifferenceWishConfigClickListener(CarDifferenceConfigActivity activity, CarmodelWishConfigEntranceBean wishConfig) {
        this.activity = activity;
        this.wishConfig = wishConfig;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onWishEntranceClick(wishConfig, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
