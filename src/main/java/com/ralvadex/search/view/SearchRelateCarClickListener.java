/*
 * Binds a SearchCarBean and its position to a listener; each click calls
 * SearchRelateCarView.CarAdapter.onInquiryClick with that bean, that position and the clicked
 * view, between NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.ralvadex.search.bean.SearchCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchRelateCarClickListener implements View.OnClickListener {
    private final SearchRelateCarView.CarAdapter listener;
    private final SearchCarBean bean;
    /**
     * Captured at construction and not refreshed, so it stays the index the adapter passed when
     * the listener was built.
     */
    private final int position;

    SearchRelateCarClickListener(SearchRelateCarView.CarAdapter listener, SearchCarBean bean, int position) {
        this.listener = listener;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.listener.onInquiryClick(this.bean, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
