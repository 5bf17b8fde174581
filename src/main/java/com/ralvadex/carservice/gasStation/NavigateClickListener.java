/*
 * Click listener for a station's navigation icon. It forwards the bind-time position and bean to
 * GasStationAdapter.onNavigateClick, which logs the tap and opens the map dialog when the
 * coordinates parse.
 */
package com.ralvadex.carservice.gasStation;

import android.view.View;

import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NavigateClickListener implements View.OnClickListener {
    private final GasStationAdapter adapter;
    private final int position;
    private final RefueListResponseBean.ListBean bean;

    NavigateClickListener(GasStationAdapter adapter, int position, RefueListResponseBean.ListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls surround the forwarded call so it is recorded
        // as one click.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onNavigateClick(position, bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
