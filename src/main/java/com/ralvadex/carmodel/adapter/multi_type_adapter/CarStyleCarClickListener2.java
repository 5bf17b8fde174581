/*
 * Forwards a click to SummarizeCarStyleItemAdapter.trackAndOpenConsult. It passes the car entry,
 * group name, position and car name fixed when the listener was built, plus the clicked view.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarStyleSummaryBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarStyleCarClickListener2 implements View.OnClickListener {
    private final SummarizeCarStyleItemAdapter actionHandler;
    private final CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean car;
    private final String groupName;
    private final int position;
    private final String carName;

    CarStyleCarClickListener2(SummarizeCarStyleItemAdapter actionHandler, CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean car, String groupName, int position, String carName) {

        this.actionHandler = actionHandler;
        this.car = car;
        this.groupName = groupName;
        this.position = position;
        this.carName = carName;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The position is the one captured at construction, not the holder's current position. If
        // items move without this listener being replaced, the call carries the old index.
        actionHandler.trackAndOpenConsult(car, groupName, position, carName, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
