/*
 * Click handler that keeps a CarStyleDetailHeadView and a CarStyleDetailHeadBean from
 * construction. On each click it calls onCompareClick on the head view with that bean and the
 * clicked view, between onClickEventEnter and onClickEventExit.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.ralvadex.carmodel.bean.CarStyleDetailHeadBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarStyleHeadClickListener implements View.OnClickListener {

    private final CarStyleDetailHeadView headView;
    private final CarStyleDetailHeadBean headBean;

    CarStyleHeadClickListener(CarStyleDetailHeadView headView, CarStyleDetailHeadBean headBean) {
        this.headView = headView;
        this.headBean = headBean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        headView.onCompareClick(headBean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
