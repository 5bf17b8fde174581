/*
 * Forwards a view click, with the fragment captured at construction, to
 * MsgCenterIndexActivity.onClearClick.
 */
package com.ralvadex.msgcenter.activity;

import android.view.View;

import com.ralvadex.msgcenter.MsgCenterIndexFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class IndexFragmentClickListener implements View.OnClickListener {
    private final MsgCenterIndexFragment fragment;

    IndexFragmentClickListener(MsgCenterIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the forwarded click for the NBS instrumentation; exit
        // is skipped if onClearClick throws.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        MsgCenterIndexActivity.onClearClick(fragment, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
