/*
 * Click handler that holds one CarStyleDetailHeadView and one AdBean, both fixed at construction.
 * On each click it passes that ad and the clicked view to the head view's onAdClick, between the
 * instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

@NBSInstrumented
final class CarStyleHeadAdClickListener implements View.OnClickListener {

    private final CarStyleDetailHeadView headView;
    private final AdBean adBean;

    CarStyleHeadAdClickListener(CarStyleDetailHeadView headView, AdBean adBean) {
        this.headView = headView;
        this.adBean = adBean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        headView.onAdClick(adBean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
