/*
 * Click listener that passes only the clicked view to CalcDealerListAdapter.onDetailClick, between
 * NetworkBench click enter and exit hooks. It keeps no item state of its own.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CalcDealerViewClickListener implements View.OnClickListener {

    private final CalcDealerListAdapter adapter;

    CalcDealerViewClickListener(CalcDealerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onDetailClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
