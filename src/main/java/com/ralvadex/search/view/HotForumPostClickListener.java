/*
 * Sends each click to HotForumPostView.onTitleClick, passing the clicked view, inside a pair of
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class HotForumPostClickListener implements View.OnClickListener {
    private final HotForumPostView target;

    HotForumPostClickListener(HotForumPostView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The clicked view is passed through unchanged as the only argument.
        this.target.onTitleClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
