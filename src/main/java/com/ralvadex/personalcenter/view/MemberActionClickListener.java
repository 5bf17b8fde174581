/*
 * Forwards a click to MemberView.onModuleClick and wraps it in NBSActionInstrumentation enter and
 * exit hooks.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MemberActionClickListener implements View.OnClickListener {
    private final MemberView memberView;

    MemberActionClickListener(MemberView memberView) {
        this.memberView = memberView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // MemberItemClickListener and MemberViewClickListener make this same call, so any
        // difference between the sources can come only from the view argument.
        memberView.onModuleClick(v);

        NBSActionInstrumentation.onClickEventExit();
    }
}
