/*
 * Forwards clicks to the home fragment's onSearchBarClick, wrapping the call in NBS click-event
 * enter and exit hooks.
 */
package com.ralvadex.taoche.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FragmentTapListener implements View.OnClickListener {
    private final HomeTaoCheFragment fragment;

    FragmentTapListener(HomeTaoCheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The exit call closes the event opened here, so the two stay paired around the handler.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.fragment.onSearchBarClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
