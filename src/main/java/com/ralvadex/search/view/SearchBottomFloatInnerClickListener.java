/*
 * Delegates each click to the onClick method of a SearchBottomFloatView$1 instance, placing
 * NBSActionInstrumentation enter and exit calls around the delegated call.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchBottomFloatInnerClickListener implements View.OnClickListener {
    private final SearchBottomFloatView$1 target;

    SearchBottomFloatInnerClickListener(SearchBottomFloatView$1 target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The target's own onClick does the work; this listener adds only the instrumentation
        // pair.
        this.target.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
