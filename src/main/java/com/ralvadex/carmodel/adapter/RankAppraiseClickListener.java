/*
 * Click handler for one appraisal ranking entry. It forwards the entry and the clicked view to
 * RankAppraiseAdapter.onItemClick, between the NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarAppraiseSearchBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RankAppraiseClickListener implements View.OnClickListener {
    private final RankAppraiseAdapter adapter;
    /**
     * Fixed when the listener is built, so each row needs its own instance.
     */
    private final CarAppraiseSearchBean.AppraiseRankBean item;

    RankAppraiseClickListener(RankAppraiseAdapter adapter, CarAppraiseSearchBean.AppraiseRankBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onItemClick(item, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
