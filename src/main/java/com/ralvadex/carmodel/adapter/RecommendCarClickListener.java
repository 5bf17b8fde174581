/*
 * Click handler for one recommended car row. It forwards the LikeInfoBean, the row's
 * CarViewHolder, the row position and the clicked view to RecommendCarAdapter.onItemAskClick,
 * wrapped in the NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.LikeInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RecommendCarClickListener implements View.OnClickListener {
    private final RecommendCarAdapter adapter;
    private final LikeInfoBean item;
    /**
     * The holder and position are stored alongside the item and passed unchanged on every click.
     */
    private final RecommendCarAdapter.CarViewHolder holder;
    private final int position;

    RecommendCarClickListener(RecommendCarAdapter adapter, LikeInfoBean item, RecommendCarAdapter.CarViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onItemAskClick(item, holder, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
