/*
 * Delegates a click to the information adapter's onVideoClick, supplying the bean, its position
 * and the view, with instrumentation calls before and after.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoBeanClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final SearchInformationBean bean;
    private final int position;

    /**
     * The parameter i becomes position; the adapter sees whatever index was passed here, not the
     * view's current place in the list.
     */
    SearchInfoBeanClickListener(SearchInformationAdapter adapter, SearchInformationBean bean, int i) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onVideoClick(this.bean, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
