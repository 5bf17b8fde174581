/*
 * Click listener that passes only the clicked view to CalcDealerListAdapter.onDetailLinkClick,
 * between NetworkBench click enter and exit hooks. It holds the adapter and no row data.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CalcDealerItemClickListener implements View.OnClickListener {

    private final CalcDealerListAdapter adapter;

    CalcDealerItemClickListener(CalcDealerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onDetailLinkClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
