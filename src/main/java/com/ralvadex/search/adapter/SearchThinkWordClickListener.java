/*
 * Forwards a click to SearchThinkWordAdapter's handleWordClick, passing the keyword and
 * SearchThinkBean stored at construction plus the clicked view, inside instrumentation enter and
 * exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchThinkBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchThinkWordClickListener implements View.OnClickListener {
    private final SearchThinkWordAdapter adapter;
    private final String keyword;
    private final SearchThinkBean thinkBean;

    /**
     * The keyword is stored as given; no position is kept, so handleWordClick gets only keyword,
     * bean and view.
     */
    SearchThinkWordClickListener(SearchThinkWordAdapter adapter, String keyword, SearchThinkBean searchThinkBean) {
        this.adapter = adapter;
        this.keyword = keyword;
        this.thinkBean = searchThinkBean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.handleWordClick(this.keyword, this.thinkBean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
