/*
 * Forwards each click to AdBigImageView.onLinkClick with the clicked view, wrapped by
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class AdBigImageTapListener implements View.OnClickListener {
    /**
     * The only state, and it never changes, so one instance can serve several views that all lead
     * to onLinkClick.
     */
    private final AdBigImageView target;

    AdBigImageTapListener(AdBigImageView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onLinkClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
