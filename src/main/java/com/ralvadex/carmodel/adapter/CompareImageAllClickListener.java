/*
 * Click handler that carries no row data and sends each click on its view to
 * CompareImageTitleAdapter.onAddClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CompareImageAllClickListener implements View.OnClickListener {
    private final CompareImageTitleAdapter adapter;

    CompareImageAllClickListener(CompareImageTitleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the adapter call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onAddClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
