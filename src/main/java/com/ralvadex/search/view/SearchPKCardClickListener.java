/*
 * Forwards each click to SearchPKCardView.ConfigAdapter.onRightMoreClick with the clicked view,
 * wrapped in NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchPKCardClickListener implements View.OnClickListener {
    /**
     * The adapter receives the click rather than the card view itself.
     */
    private final SearchPKCardView.ConfigAdapter listener;

    SearchPKCardClickListener(SearchPKCardView.ConfigAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.listener.onRightMoreClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
