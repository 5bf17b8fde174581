/*
 * Passes a click to SearchHomeUserAdapter.clickConcern with the user bean and position stored at
 * construction, between the NBS click enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchResultUserBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchHomeUserAltClickListener implements View.OnClickListener {

    private final SearchHomeUserAdapter adapter;
    private final SearchResultUserBean bean;
    private final int position;

    SearchHomeUserAltClickListener(SearchHomeUserAdapter adapter, SearchResultUserBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Its sibling SearchHomeUserClickListener holds the same data but calls clickUser, so one
        // row can route its two views to different handlers.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.clickConcern(bean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
