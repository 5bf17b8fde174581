/*
 * Forwards clicks to InformationImageCarView.onMoreClick with a Context captured at construction
 * and the clicked view, between NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class InformationImageCarClickListener implements View.OnClickListener {
    private final InformationImageCarView target;
    /**
     * Supplied by the creator rather than read from the clicked view, so onMoreClick receives this
     * exact Context on every click.
     */
    private final Context context;

    InformationImageCarClickListener(InformationImageCarView target, Context context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onMoreClick(this.context, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
