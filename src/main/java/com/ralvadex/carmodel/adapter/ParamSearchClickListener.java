/*
 * Click handler carrying one keyword string. It passes the keyword and the clicked view to
 * ParamSearchAdapter.notifyClick, between the NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ParamSearchClickListener implements View.OnClickListener {
    private final ParamSearchAdapter adapter;
    /**
     * The keyword is fixed when the listener is created, so each row needs its own instance.
     */
    private final String keyword;

    ParamSearchClickListener(ParamSearchAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.notifyClick(keyword, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
