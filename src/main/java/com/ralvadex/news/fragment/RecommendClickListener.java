/*
 * Forwards a click to the owning fragment's onRecommendClick, wrapped in the instrumentation
 * library's click enter and exit hooks so the handler runs inside that recorded event.
 */
package com.ralvadex.news.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RecommendClickListener implements View.OnClickListener  {
    private final CarModelNewsFragment fragment;

    RecommendClickListener(CarModelNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Enter must come before the handler and exit after it, so the hooks bracket exactly the
        // fragment call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        fragment.onRecommendClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
