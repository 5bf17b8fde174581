/*
 * Forwards each click to SearchForumView.onPostClick with the clicked view, between
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchForumClickListener implements View.OnClickListener {
    /**
     * Holds no item data, so onPostClick gets only the clicked view to work from.
     */
    private final SearchForumView target;

    SearchForumClickListener(SearchForumView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onPostClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
