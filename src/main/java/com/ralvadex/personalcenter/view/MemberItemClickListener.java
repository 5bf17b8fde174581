/*
 * Passes a click straight to MemberView.onModuleClick between NBSActionInstrumentation enter and
 * exit hooks, the same call the other member listeners make.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MemberItemClickListener implements View.OnClickListener {
    private final MemberView memberView;

    MemberItemClickListener(MemberView memberView) {
        this.memberView = memberView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the view is forwarded, and this listener adds no state of its own.
        memberView.onModuleClick(v);

        NBSActionInstrumentation.onClickEventExit();
    }
}
