/*
 * Per-row click listener for the recommended-car list: it captures the car bean, its view holder
 * and the bind-time position, and on click hands them with the tapped view to
 * LoanRecommendCarAdapter.onCarItemClick, bracketed by the click-event instrumentation enter and
 * exit calls.
 */
package com.ralvadex.clues.adapter;

import android.view.View;

import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarClickListener implements View.OnClickListener {
    private final LoanRecommendCarAdapter adapter;
    private final ClusLoanLikeInfo.LikeInfoBean bean;
    private final LoanRecommendCarAdapter.CarViewHolder holder;
    /**
     * Position as it was when the row was bound; it is not read again from the holder at click
     * time.
     */
    private final int position;

    CarClickListener(LoanRecommendCarAdapter adapter, ClusLoanLikeInfo.LikeInfoBean bean,
                     LoanRecommendCarAdapter.CarViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onCarItemClick(bean, holder, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
