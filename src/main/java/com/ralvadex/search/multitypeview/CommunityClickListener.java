/*
 * Click listener that keeps a community row's values from bind time and forwards each click to
 * CommunityViewHolder.onForumClick. The forwarded call sits between the NBS action instrumentation
 * enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CommunityClickListener implements View.OnClickListener {
    private final CommunityViewHolder owner;
    private final String sourcePage;
    private final String moduleName;
    private final SearchInformationBean item;
    /**
     * Fixed when the listener is built, so it is the position from the bind that created it, not
     * one read at click time.
     */
    private final int position;

    CommunityClickListener(CommunityViewHolder owner, String sourcePage, String moduleName, SearchInformationBean item, int position) {
        this.owner = owner;
        this.sourcePage = sourcePage;
        this.moduleName = moduleName;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        owner.onForumClick(sourcePage, moduleName, item, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
