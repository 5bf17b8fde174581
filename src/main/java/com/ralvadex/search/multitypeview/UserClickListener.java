/*
 * Forwards a nickname tap to CarAppraiseAdapter.onUserNameClick with the user and holder captured
 * at construction, which logs the click and opens that user's page; the call sits between
 * instrumentation enter and exit hooks.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchResultUserBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class UserClickListener implements View.OnClickListener {
    private final CarAppraiseAdapter handler;
    private final SearchResultUserBean user;
    private final BaseWrapperMultiTypeViewHolder holder;

    UserClickListener(CarAppraiseAdapter adatper,
            SearchResultUserBean user,
            BaseWrapperMultiTypeViewHolder holder) {
        this.handler = adatper;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The holder is passed so the adapter can read the row's current position for tracking at
        // tap time.
        this.handler.onUserNameClick(this.user, this.holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
