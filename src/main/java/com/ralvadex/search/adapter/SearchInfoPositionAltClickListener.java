/*
 * Sends a click to the information adapter's onPicLeftClick, with the position and bean saved when
 * built and the clicked view, inside instrumentation calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoPositionAltClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final int position;
    private final SearchInformationBean bean;

    /**
     * Unlike the bean-first listeners, this constructor takes the position before the bean, the
     * same order onPicLeftClick uses.
     */
    SearchInfoPositionAltClickListener(SearchInformationAdapter adapter, int i, SearchInformationBean bean) {
        this.adapter = adapter;
        this.position = i;
        this.bean = bean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onPicLeftClick(this.position, this.bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
