/*
 * Per-row click listener for RecommendCarAdapter: it captures the car bean, view holder and
 * bind-time position, and on click passes them with the tapped view to the adapter's
 * onAskPriceClick, between the click-event instrumentation enter and exit calls.
 */
package com.ralvadex.clues.adapter;

import android.view.View;

import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RecommendCarClickListener implements View.OnClickListener {
    private final RecommendCarAdapter adapter;
    private final ClusLoanLikeInfo.LikeInfoBean bean;
    private final RecommendCarAdapter.CarViewHolder holder;
    /**
     * Fixed when the listener is created; it is not read again at click time.
     */
    private final int position;

    RecommendCarClickListener(RecommendCarAdapter adapter, ClusLoanLikeInfo.LikeInfoBean bean,
                              RecommendCarAdapter.CarViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onAskPriceClick(bean, holder, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
