/*
 * Forwards each click on its view to RobCoinFragment.onDetailClick, wrapped in NBS click enter and
 * exit tracing. The fragment is fixed at construction and held for the listener's lifetime.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RobCoinCenterClickListener implements View.OnClickListener{
    private final RobCoinFragment fragment;

    RobCoinCenterClickListener(RobCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onDetailClick(v);
		NBSActionInstrumentation.onClickEventExit();
    }
}
