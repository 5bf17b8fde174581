/*
 * Forwards a click to the information adapter's onDefaultClick, passing along the bean and
 * position saved at construction and the view that fired the click.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoBeanPositionThirdClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final SearchInformationBean bean;
    private final int position;

    SearchInfoBeanPositionThirdClickListener(SearchInformationAdapter adapter, SearchInformationBean bean, int i) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // All result handling sits in the adapter; this listener only carries the saved bean and
        // position to it.
        this.adapter.onDefaultClick(this.bean, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
