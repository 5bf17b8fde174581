/*
 * Click handler for one endurance ranking entry at a given row. It calls
 * RankEnduranceAdapter.onItemClick with the entry, that position and the clicked view, between the
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarEnduranceSearchBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RankEnduranceClickListener implements View.OnClickListener {
    private final RankEnduranceAdapter adapter;
    private final CarEnduranceSearchBean.EnduranceRankBean item;
    /**
     * Row index captured when the listener is created. The click does not look it up again.
     */
    private final int position;

    RankEnduranceClickListener(RankEnduranceAdapter adapter, CarEnduranceSearchBean.EnduranceRankBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onItemClick(item, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
