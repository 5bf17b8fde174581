/*
 * Sends a tap on a station row's navigation icon to RefueListAdapter.openNavigation, with the
 * position and station bean captured when the row was bound and the clicked view. The call is
 * wrapped in the NetworkBench action-instrumentation enter and exit calls.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelListItemClickListener implements View.OnClickListener {
    private final RefueListAdapter adapter;
    private final int position;
    private final RefueListResponseBean.ListBean bean;

    RefuelListItemClickListener(RefueListAdapter adapter, int position, RefueListResponseBean.ListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.openNavigation(position, bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
