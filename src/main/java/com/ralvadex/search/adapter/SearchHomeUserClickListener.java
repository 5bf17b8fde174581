/*
 * Passes a click to SearchHomeUserAdapter.clickUser with the user bean and position stored at
 * construction, between the NBS click enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchResultUserBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchHomeUserClickListener implements View.OnClickListener {

    private final SearchHomeUserAdapter adapter;
    private final SearchResultUserBean bean;
    private final int position;

    SearchHomeUserClickListener(SearchHomeUserAdapter adapter, SearchResultUserBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both values are fixed at construction, so the listener must be rebuilt when a row is
        // rebound to another user.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.clickUser(bean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
