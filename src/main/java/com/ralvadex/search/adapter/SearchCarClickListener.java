/*
 * Passes a click on a car row to SearchCarAdapter.onCarClick with the bean and position captured
 * when the listener was built. The call is wrapped in NBS click instrumentation.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchCarClickListener implements View.OnClickListener {

    private final SearchCarAdapter adapter;
    private final SearchCarBean bean;
    private final int position;

    SearchCarClickListener(SearchCarAdapter adapter, SearchCarBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so it is the row index at bind time,
        // not any later index.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onCarClick(bean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
