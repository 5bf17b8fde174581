/*
 * Binds one SearchMasterBean to a listener, so each click calls SearchMasterCardView.onBrandClick
 * with that bean and the clicked view, between NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.ralvadex.search.bean.SearchMasterBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchMasterCardClickListener implements View.OnClickListener {
    private final SearchMasterCardView target;
    /**
     * Fixed at construction; a card that shows a different bean needs a new listener.
     */
    private final SearchMasterBean bean;

    SearchMasterCardClickListener(SearchMasterCardView target, SearchMasterBean bean) {
        this.target = target;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onBrandClick(this.bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
