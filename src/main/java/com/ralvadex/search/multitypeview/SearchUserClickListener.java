/*
 * Click listener that stores a CarAppraiseAdapter, a SearchResultUserBean and a holder. On each
 * click it calls the adapter's onUserClick with the bean, the holder and the clicked view, between
 * instrumentation enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchResultUserBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchUserClickListener implements View.OnClickListener {
    private final CarAppraiseAdapter handler;
    private final SearchResultUserBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    /**
     * The bean here is a SearchResultUserBean rather than a ConditionBean, so onUserClick is the
     * only adapter entry point these listeners reach with that type.
     */
    SearchUserClickListener(CarAppraiseAdapter handler, SearchResultUserBean bean, BaseWrapperMultiTypeViewHolder holder) {
        this.handler = handler;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        handler.onUserClick(bean, holder, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
