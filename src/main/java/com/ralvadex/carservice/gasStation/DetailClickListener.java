/*
 * Click listener for a station row. It forwards the bean and the adapter position captured at bind
 * time to GasStationAdapter.onDetailClick.
 */
package com.ralvadex.carservice.gasStation;

import android.view.View;

import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DetailClickListener implements View.OnClickListener {
    private final GasStationAdapter adapter;
    private final RefueListResponseBean.ListBean bean;
    private final int position;

    DetailClickListener(GasStationAdapter adapter, RefueListResponseBean.ListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls wrap the forwarded call so the tap is measured
        // as one click action.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onDetailClick(bean, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
