/*
 * Forwards a click on a search information item to its adapter's onAdClick, passing the bean and
 * position fixed at construction along with the clicked view.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class InformationClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final SearchInformationBean bean;
    private final int position;

    InformationClickListener(SearchInformationAdapter adapter, SearchInformationBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the forward; the exit call is not
        // reached if onAdClick throws.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onAdClick(bean, position,v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
