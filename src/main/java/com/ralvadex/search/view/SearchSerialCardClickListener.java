/*
 * Forwards clicks to SearchSerialCardView.onEnquiryClick with a Context captured at construction
 * and the clicked view, inside NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchSerialCardClickListener implements View.OnClickListener {
    private final SearchSerialCardView target;
    /**
     * Supplied by the creator rather than taken from the clicked view, so the same Context reaches
     * onEnquiryClick on each click.
     */
    private final Context context;

    SearchSerialCardClickListener(SearchSerialCardView target, Context context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.target.onEnquiryClick(this.context, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
