/*
 * Binds a SearchCarBean and its position to a listener; each click calls
 * SearchCarTypeView.onEnquiryClick with that bean, that position and the clicked view, between
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.ralvadex.search.bean.SearchCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchCarTypeClickListener implements View.OnClickListener {
    private final SearchCarTypeView target;
    private final SearchCarBean bean;
    /**
     * Keeps the value given at construction, even if the row later shows another entry.
     */
    private final int position;

    SearchCarTypeClickListener(SearchCarTypeView target, SearchCarBean bean, int position) {
        this.target = target;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onEnquiryClick(this.bean, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
