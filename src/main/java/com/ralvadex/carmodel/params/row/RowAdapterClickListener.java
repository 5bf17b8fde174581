/*
 * Passes a click to the row adapter's onAskPriceClick inside instrumentation enter and exit hooks.
 * It carries no per-item data, so only the clicked view tells the handler which item was hit.
 */
package com.ralvadex.carmodel.params.row;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RowAdapterClickListener implements View.OnClickListener{
    private final RowCarInfoAdapter adapter;

    RowAdapterClickListener( RowCarInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onAskPriceClick(view);
        NBSActionInstrumentation.onClickEventExit();

    }
}
