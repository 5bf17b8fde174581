/*
 * Forwards clicks on its view to the coin mall handler of the fragment it was built with. It keeps
 * that fragment for as long as the listener lives.
 */
package com.ralvadex.personalcenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CoinMallClickListener implements View.OnClickListener {
    private final PersonalCenterIndexFragment fragment;

    CoinMallClickListener(PersonalCenterIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit hooks wrap the delegated call, so the agent records the handler's
        // work as one click action.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onCoinMallClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
