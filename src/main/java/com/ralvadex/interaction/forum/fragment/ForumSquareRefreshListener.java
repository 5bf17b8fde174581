/*
 * Sends each click to ForumSquareFragment's onFindEntryClick. The call is wrapped in the
 * instrumentation agent's enter and exit hooks, so the agent sees the whole handler. The fragment
 * is fixed when the listener is built.
 */
package com.ralvadex.interaction.forum.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ForumSquareRefreshListener implements View.OnClickListener {
    private final ForumSquareFragment fragment;

    ForumSquareRefreshListener(ForumSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        fragment.onFindEntryClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
