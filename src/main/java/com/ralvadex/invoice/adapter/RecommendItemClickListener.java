/*
 * Click listener that holds one recommended-series bean and, on every click, calls the owning
 * InvoiceRecommendAdapter2's openSerialList with it and the clicked view. InvoiceRecommendAdapter2
 * creates one per bound card, between NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.invoice.adapter;

import android.view.View;

import com.ralvadex.invoice.bean.InvoceRecommendListResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RecommendItemClickListener implements View.OnClickListener {
    private final InvoiceRecommendAdapter2 recommendAdapter;
    private final InvoceRecommendListResponseBean.InvoiceRecommendBean recommendBean;

    RecommendItemClickListener(InvoiceRecommendAdapter2 adapter,
                               InvoceRecommendListResponseBean.InvoiceRecommendBean serialBean) {
        this.recommendAdapter = adapter;
        this.recommendBean = serialBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every click is forwarded; this class applies no debounce, unlike DebouncedClickListener.
        recommendAdapter.openSerialList(recommendBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
