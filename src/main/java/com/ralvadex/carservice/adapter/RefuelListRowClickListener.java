/*
 * Sends a tap on a whole station row to RefueListAdapter.onStationClick with the station bean and
 * position captured at bind time, and the adapter then forwards them to any registered listener.
 * The call is wrapped in the NetworkBench enter and exit calls.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelListRowClickListener implements View.OnClickListener {
    private final RefueListResponseBean.ListBean bean;
    private final RefueListAdapter adapter;
    private final int position;

    RefuelListRowClickListener(RefueListAdapter adapter, RefueListResponseBean.ListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onStationClick(bean, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
