/*
 * Passes a click on a car-type row to SearchCarTypeAdapter.onCarItemClick with the bean and
 * position given to the constructor. The enter and exit instrumentation calls sit around it.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchCarTypeClickListener implements View.OnClickListener {

    private final SearchCarTypeAdapter adapter;
    private final SearchCarBean bean;
    private final int position;

    SearchCarTypeClickListener(SearchCarTypeAdapter adapter, SearchCarBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The stored position is the one from construction, so a listener must be rebuilt whenever
        // a row is rebound.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onCarItemClick(bean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
