/*
 * Passes a click to SearchForumAdapter.openPostDetail with the post and position stored at
 * construction, between the NBS click enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchForumBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchForumPostClickListener implements View.OnClickListener {

    private final SearchForumAdapter adapter;
    private final SearchForumBean.Post post;
    private final int position;

    SearchForumPostClickListener(SearchForumAdapter adapter, SearchForumBean.Post post, int position) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction; a listener kept after the list changes still
        // reports the old index.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openPostDetail(post, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
