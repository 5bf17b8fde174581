/*
 * Passes each click to SearchHistoryWordView.onExpandClick with the clicked view, wrapped in
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchHistoryWordAltClickListener implements View.OnClickListener {
    /**
     * The only state; final, so every click on this instance reaches the same history view.
     */
    private final SearchHistoryWordView target;

    SearchHistoryWordAltClickListener(SearchHistoryWordView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onExpandClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
