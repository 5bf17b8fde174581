/*
 * Binds a word array and a position to a listener; each click calls
 * SearchHistoryWordView.onWordClick with words first, then position, then the clicked view, inside
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchHistoryWordClickListener implements View.OnClickListener {
    private final SearchHistoryWordView target;
    private final String[] words;
    /**
     * Stored unchecked; whether it indexes into words is left to onWordClick.
     */
    private final int position;

    SearchHistoryWordClickListener(SearchHistoryWordView target, String[] words, int position) {
        this.target = target;
        this.words = words;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onWordClick(this.words, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
