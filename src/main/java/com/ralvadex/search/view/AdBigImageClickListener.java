/*
 * Routes each click to AdBigImageView.onCoverClick, handing over the clicked view, between
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class AdBigImageClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click on this instance reaches the same AdBigImageView while
     * the listener stays registered.
     */
    private final AdBigImageView target;

    AdBigImageClickListener(AdBigImageView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onCoverClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
