/*
 * Click listener that forwards a tap to SummarizeCarStyleItemAdapter.openCalculator. It passes the
 * car bean captured when the listener was built, plus the view that was clicked.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarStyleSummaryBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarStyleClickListener implements View.OnClickListener {
    private final SummarizeCarStyleItemAdapter adapter;
    private final CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean carBean;

    CarStyleClickListener(SummarizeCarStyleItemAdapter summarizeCarStyleItemAdapter, CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean carListBean) {
        this.adapter = summarizeCarStyleItemAdapter;
        this.carBean = carListBean;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls bracket the forwarded call; any added work
        // belongs between them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.openCalculator(this.carBean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
