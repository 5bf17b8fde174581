/*
 * Click listener for the empty-result view that opens the fragment's no-result dialog, wrapped
 * between the instrumentation agent's enter and exit hooks.
 */
package com.ralvadex.search.common;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NoResultClickListener implements View.OnClickListener {
    private final BaseSearchFragment fragment;

    NoResultClickListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The exit hook runs only if showNoResultDialog returns without throwing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.showNoResultDialog(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
