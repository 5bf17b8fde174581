/*
 * Forwards a tap to TaocheRecommendCarAdapter.onAskPriceClick with the position, bean and holder
 * it was built with, between instrumentation enter and exit calls.
 */
package com.ralvadex.taoche.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.LikeInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LikeClickListener implements View.OnClickListener {
    private final TaocheRecommendCarAdapter adapter;
    /**
     * Fixed at construction, so a tap reports the position given then, not the holder's current
     * one.
     */
    private final int position;
    private final LikeInfoBean bean;
    private final TaocheRecommendCarAdapter.RecommendCarViewHolder holder;

    LikeClickListener(TaocheRecommendCarAdapter adapter, int position, LikeInfoBean bean, TaocheRecommendCarAdapter.RecommendCarViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The clicked view is passed as the last argument.
        adapter.onAskPriceClick(position, bean, holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
