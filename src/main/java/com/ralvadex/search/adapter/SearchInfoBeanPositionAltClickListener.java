/*
 * Passes a click on to the information adapter's onForumPostClick, giving it the bean and position
 * stored at construction plus the view that was clicked.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoBeanPositionAltClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final SearchInformationBean bean;
    private final int position;

    SearchInfoBeanPositionAltClickListener(SearchInformationAdapter adapter, SearchInformationBean bean, int i) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The instrumentation enter call precedes the adapter call and the exit call follows it,
        // so both frame the forum post handling.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onForumPostClick(this.bean, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
