/*
 * Routes a tap to the sales rank adapter's inquiry handler, passing only the list record stored at
 * construction, with no position. The enter call precedes the handler and the exit call follows
 * it, so tracking covers the handler.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.HomeSaleAndReduceBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class HomeRankSaleClickListener implements View.OnClickListener {
    private final HomeRankSaleListAdapter adapter;
    private final HomeSaleAndReduceBean.ListBeanX.ListBean bean;

    HomeRankSaleClickListener(HomeRankSaleListAdapter adapter, HomeSaleAndReduceBean.ListBeanX.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onInquiryClick(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
