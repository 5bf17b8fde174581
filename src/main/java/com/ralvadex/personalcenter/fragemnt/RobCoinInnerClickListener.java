/*
 * Forwards each click on its view to RobCoinFragment.onCloseClick, wrapped in NBS click enter and
 * exit tracing. The fragment is fixed at construction and held for the listener's lifetime.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RobCoinInnerClickListener implements View.OnClickListener{
    private final RobCoinFragment fragment;

    RobCoinInnerClickListener(RobCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onCloseClick(v);
		NBSActionInstrumentation.onClickEventExit();
    }
}
