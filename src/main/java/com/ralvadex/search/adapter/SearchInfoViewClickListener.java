/*
 * Opens the information adapter's showFeedbackDialog for the clicked view, wrapped in
 * instrumentation enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoViewClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;

    /**
     * Holds only the adapter: no bean or position is needed, so the view is the sole per-click
     * input.
     */
    SearchInfoViewClickListener(SearchInformationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.showFeedbackDialog(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
