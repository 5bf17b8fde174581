/*
 * Sends each click to SearchOperationView.handleClick with the clicked view, with
 * NBSActionInstrumentation enter and exit calls around the call.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchOperationClickListener implements View.OnClickListener {
    /**
     * Final and set once, so one instance always targets the same operation view.
     */
    private final SearchOperationView target;

    SearchOperationClickListener(SearchOperationView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.handleClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
