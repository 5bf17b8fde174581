/*
 * Hands each click to SearchDealerCardView.onMoreClick with the clicked view, surrounded by
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchDealerCardClickListener implements View.OnClickListener {
    private final SearchDealerCardView target;

    SearchDealerCardClickListener(SearchDealerCardView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the clicked view is forwarded; the listener carries no item data of its own.
        this.target.onMoreClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
