/*
 * Forwards clicks to the home fragment's onSearchTextClick, wrapping the call in NBS click-event
 * enter and exit hooks.
 */
package com.ralvadex.taoche.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FragmentClickListener implements View.OnClickListener {
    private final HomeTaoCheFragment fragment;

    FragmentClickListener(HomeTaoCheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit bracket the forwarded call, so the fragment's handler runs inside the
        // instrumented event.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.fragment.onSearchTextClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
