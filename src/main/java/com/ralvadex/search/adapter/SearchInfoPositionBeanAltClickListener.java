/*
 * Delegates a click to the information adapter's onPicBottomClick, handing it the stored position,
 * the stored bean and the view, between instrumentation enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoPositionBeanAltClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final int position;
    private final SearchInformationBean bean;

    /**
     * Takes position before bean; callers must pass them in this order, since both are stored as
     * given.
     */
    SearchInfoPositionBeanAltClickListener(SearchInformationAdapter adapter, int i, SearchInformationBean bean) {
        this.adapter = adapter;
        this.position = i;
        this.bean = bean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onPicBottomClick(this.position, this.bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
