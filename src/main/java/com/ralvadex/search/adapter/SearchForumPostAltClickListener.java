/*
 * Passes a click to SearchForumAdapter.openForum with the post and position captured at
 * construction, between the NBS click enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchForumBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchForumPostAltClickListener implements View.OnClickListener {

    private final SearchForumAdapter adapter;
    private final SearchForumBean.Post post;
    private final int position;

    SearchForumPostAltClickListener(SearchForumAdapter adapter, SearchForumBean.Post post, int position) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Its sibling SearchForumPostClickListener holds the same data but calls openPostDetail,
        // so the two lead to different screens for one post.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openForum(post, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
