/*
 * Forwards a click to the information adapter's onPicTopClick, giving it the saved position, the
 * saved bean and the clicked view, between instrumentation calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoPositionClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final int position;
    private final SearchInformationBean bean;

    /**
     * Position comes before bean here, in the same order onPicTopClick takes them, and both are
     * held in final fields.
     */
    SearchInfoPositionClickListener(SearchInformationAdapter adapter, int i, SearchInformationBean bean) {
        this.adapter = adapter;
        this.position = i;
        this.bean = bean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onPicTopClick(this.position, this.bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
