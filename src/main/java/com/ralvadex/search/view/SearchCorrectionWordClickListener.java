/*
 * Carries a position and a word array into SearchCorrectionWordView.onSuggestionClick, which is
 * called with them and the clicked view on every click, inside NBSActionInstrumentation enter and
 * exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchCorrectionWordClickListener implements View.OnClickListener {
    private final SearchCorrectionWordView target;
    /**
     * Stored as given, with no check that it falls within the bounds of words.
     */
    private final int position;
    private final String[] words;

    SearchCorrectionWordClickListener(SearchCorrectionWordView target, int position, String[] words) {
        this.target = target;
        this.position = position;
        this.words = words;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onSuggestionClick(this.position, this.words, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
