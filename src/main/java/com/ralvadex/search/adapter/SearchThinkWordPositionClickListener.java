/*
 * Routes a click to SearchThinkWordAdapter's handleSeeCarClick, supplying the bean, keyword and
 * position captured at construction along with the view, bracketed by instrumentation enter and
 * exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchThinkBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchThinkWordPositionClickListener implements View.OnClickListener {
    private final SearchThinkWordAdapter adapter;
    private final SearchThinkBean bean;
    private final String keyword;
    private final int position;

    /**
     * Argument order is bean, keyword, position, matching handleSeeCarClick; the position is the
     * value at bind time, not re-read on click.
     */
    SearchThinkWordPositionClickListener(SearchThinkWordAdapter adapter, SearchThinkBean bean, String keyword, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.keyword = keyword;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.handleSeeCarClick(this.bean, this.keyword, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
