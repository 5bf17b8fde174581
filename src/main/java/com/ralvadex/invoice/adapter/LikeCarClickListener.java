/*
 * Click listener that holds one liked-car data bean and, on every click, hands it with the clicked
 * view to the owning InvoiceLikeAdapter's openSerialDetail. The call sits between
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LikeCarClickListener implements View.OnClickListener {
    private final InvoiceLikeAdapter likeAdapter;
    /**
     * Captured when the listener is created, not looked up at click time.
     */
    private final InvoiceLikeCarBean.DataBean dataBean;

    LikeCarClickListener(InvoiceLikeAdapter adapter, InvoiceLikeCarBean.DataBean bean) {
        this.likeAdapter = adapter;
        this.dataBean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        likeAdapter.openSerialDetail(dataBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
