/*
 * Passes every click on the view it is set on to SearchForumFragment.onMoreClick, between the
 * monitoring agent's enter and exit calls.
 */
package com.ralvadex.search.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchForumClickListener implements View.OnClickListener {
    /**
     * The fragment is held for as long as the listener lives.
     */
    private final SearchForumFragment forumFragment;

    SearchForumClickListener(SearchForumFragment forumFragment) {
        this.forumFragment = forumFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        forumFragment.onMoreClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
