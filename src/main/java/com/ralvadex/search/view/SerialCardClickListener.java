/*
 * Forwards a click to the card view's onPriceClick with the Context captured at construction and
 * the clicked view, between instrumentation enter and exit calls.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialCardClickListener implements View.OnClickListener {
    private final SearchSerialCardView cardView;
    private final Context context;

    SerialCardClickListener(SearchSerialCardView cardView, Context context) {
        this.cardView = cardView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Exit is reached only if onPriceClick returns normally.
        cardView.onPriceClick(context, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
