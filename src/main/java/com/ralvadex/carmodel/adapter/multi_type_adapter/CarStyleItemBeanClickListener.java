/*
 * Click listener that holds both the car bean and the multi-type row bean it was built with. On a
 * tap it passes them, with the clicked view, to SummarizeCarStyleItemAdapter.openUsedCarDetail.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarStyleSummaryBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarStyleItemBeanClickListener implements View.OnClickListener {
    private final SummarizeCarStyleItemAdapter adapter;
    private final CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean carBean;
    /**
     * The row wrapper bean is passed on beside carBean so the adapter gets both levels of data for
     * the tapped row.
     */
    private final MultiTypeSummarizeCarStyleItemBean itemBean;

    CarStyleItemBeanClickListener(SummarizeCarStyleItemAdapter summarizeCarStyleItemAdapter, CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean carListBean, MultiTypeSummarizeCarStyleItemBean multiTypeSummarizeCarStyleItemBean) {
        this.adapter = summarizeCarStyleItemAdapter;
        this.carBean = carListBean;
        this.itemBean = multiTypeSummarizeCarStyleItemBean;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls bracket the forwarded call; keep them paired.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.openUsedCarDetail(this.carBean, this.itemBean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
