/*
 * Forwards a click on a car row to SummarizeCarStyleItemAdapter.reportCarItemClick. It passes the
 * car entry and the multi-type item captured when the listener was built, plus the clicked view.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarStyleSummaryBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarClickListener implements View.OnClickListener {
    private final SummarizeCarStyleItemAdapter actionHandler;
    private final CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean car;
    private final MultiTypeSummarizeCarStyleItemBean item;

    CarClickListener(SummarizeCarStyleItemAdapter actionHandler, CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean car, MultiTypeSummarizeCarStyleItemBean item) {

        this.actionHandler = actionHandler;
        this.car = car;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Because car and item are final, a recycled view keeps reporting the pair given at
        // construction until a new listener is set on it.
        actionHandler.reportCarItemClick(car, item, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
