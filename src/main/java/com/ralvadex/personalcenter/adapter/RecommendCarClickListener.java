/*
 * Routes a click on a recommended used-car row to RecommendUsedCarAdapter.onItemClick with the
 * position and UsedCarViewHolder captured when the listener was created, inside paired
 * instrumentation enter and exit calls.
 */
package com.ralvadex.personalcenter.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RecommendCarClickListener implements View.OnClickListener {

    private final RecommendUsedCarAdapter adapter;
    private final int position;
    private final RecommendUsedCarAdapter.UsedCarViewHolder holder;

    RecommendCarClickListener(
            final RecommendUsedCarAdapter adapter,
            final int position,
            final RecommendUsedCarAdapter.UsedCarViewHolder holder
    ) {
        this.adapter = adapter;
        // The position is fixed at construction, so if rows move after binding the click still
        // reports the old index unless the listener is rebuilt.
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.onItemClick(this.position, this.holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
