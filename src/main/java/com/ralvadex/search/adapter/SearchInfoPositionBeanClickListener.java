/*
 * Routes a click to the information adapter's onPicCenterClick with the position and bean fixed at
 * construction and the view that was clicked.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoPositionBeanClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final int position;
    private final SearchInformationBean bean;

    SearchInfoPositionBeanClickListener(SearchInformationAdapter adapter, int i, SearchInformationBean bean) {
        this.adapter = adapter;
        this.position = i;
        this.bean = bean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Enter runs first and exit last, so the instrumentation covers the whole onPicCenterClick
        // call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The adapter receives position first, then bean, then view.
        this.adapter.onPicCenterClick(this.position, this.bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
