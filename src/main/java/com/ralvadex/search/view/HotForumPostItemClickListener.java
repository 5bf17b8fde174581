/*
 * Binds one item's SearchInformationBean and index to a click listener, so a tap calls
 * HotForumPostView.PostAdapter.onPostClick with that pair and the clicked view, inside
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class HotForumPostItemClickListener implements View.OnClickListener {
    private final HotForumPostView.PostAdapter listener;
    private final SearchInformationBean bean;
    /**
     * Captured when the listener is built; if the list changes later, the stored bean and position
     * keep their original values until a new listener is made.
     */
    private final int position;

    HotForumPostItemClickListener(HotForumPostView.PostAdapter listener, SearchInformationBean bean, int position) {
        this.listener = listener;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.listener.onPostClick(this.bean, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
