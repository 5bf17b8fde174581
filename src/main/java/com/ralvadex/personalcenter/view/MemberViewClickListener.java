/*
 * Sends a click to MemberView.onModuleClick, bracketed by NBSActionInstrumentation enter and exit
 * hooks, in the same way as the other two member listeners.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MemberViewClickListener implements View.OnClickListener {
    private final MemberView memberView;

    MemberViewClickListener(MemberView memberView) {
        this.memberView = memberView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The MemberView reference is final and set once, so this listener always targets the view
        // it was built with.
        memberView.onModuleClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
