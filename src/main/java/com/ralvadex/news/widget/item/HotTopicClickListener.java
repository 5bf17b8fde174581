/*
 * Forwards each click to the static ItemHotTopicList.onSquareClick, passing the Context captured
 * at construction and the clicked view, inside instrumentation enter and exit calls.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class HotTopicClickListener implements View.OnClickListener {
    /**
     * The only state here; no item view instance is held.
     */
    private final Context context;

    HotTopicClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ItemHotTopicList.onSquareClick(context, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
