/*
 * Click handler for a compare-edit row. It holds the row's bean and view holder and passes both,
 * with the clicked view, to CarCompareEditAdapter.handleCarClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CompareCarItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarCompareEditClickListener implements View.OnClickListener {
    private final CompareCarItemBean bean;
    private final CarCompareEditAdapter.CompareViewHolder holder;
    private final CarCompareEditAdapter adapter;

    CarCompareEditClickListener(CarCompareEditAdapter adapter,
                                CompareCarItemBean bean,
                                CarCompareEditAdapter.CompareViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the adapter call; any new work belongs
        // between them so the pair stays matched.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.handleCarClick(bean, holder, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
