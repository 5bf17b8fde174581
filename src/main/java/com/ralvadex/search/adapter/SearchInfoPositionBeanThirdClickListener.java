/*
 * Passes a click to the information adapter's onPicRightClick, supplying the position and bean
 * kept from construction and the view, wrapped in instrumentation enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoPositionBeanThirdClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final int position;
    private final SearchInformationBean bean;

    /**
     * Stores the index given at bind time; the click reports that index even if the list has since
     * shifted.
     */
    SearchInfoPositionBeanThirdClickListener(SearchInformationAdapter adapter, int i, SearchInformationBean bean) {
        this.adapter = adapter;
        this.position = i;
        this.bean = bean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onPicRightClick(this.position, this.bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
