/*
 * Passes each click to SearchBottomFloatView.forwardButtonClick with the clicked view, with
 * NBSActionInstrumentation enter and exit calls around it.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchBottomFloatClickListener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime, so the view stays referenced while this listener is
     * attached.
     */
    private final SearchBottomFloatView target;

    SearchBottomFloatClickListener(SearchBottomFloatView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.forwardButtonClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
