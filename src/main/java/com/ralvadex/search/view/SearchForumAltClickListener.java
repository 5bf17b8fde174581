/*
 * Forwards each click to SearchForumView.onForumClick with the clicked view, between
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchForumAltClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never reassigned.
     */
    private final SearchForumView target;

    SearchForumAltClickListener(SearchForumView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onForumClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
