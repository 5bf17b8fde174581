/*
 * Click handler for one brand ranking row. It passes that row's view holder, its data item, a
 * keyword and the clicked view to RankBrandConditionAdapter.onBrandClick, wrapped by the
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.RankBrandConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RankBrandClickListener implements View.OnClickListener {
    private final RankBrandConditionAdapter adapter;
    /**
     * The holder, item and keyword are all fixed at construction. Every click hands the same three
     * values to onBrandClick, whatever the holder shows by then.
     */
    private final RankBrandConditionAdapter.RankBrandConditionHolder holder;
    private final RankBrandConditionBean.Brand4SaleRanksBean item;
    private final String keyword;

    RankBrandClickListener(
            RankBrandConditionAdapter adapter,
            RankBrandConditionAdapter.RankBrandConditionHolder holder,
            RankBrandConditionBean.Brand4SaleRanksBean item,
            String keyword) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onBrandClick(holder, item, keyword, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
