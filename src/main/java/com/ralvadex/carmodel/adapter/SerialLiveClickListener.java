/*
 * Forwards a tap on a live row to the live adapter's onItemClick with the bean and position fixed
 * at construction, which sends a click event and opens the live schema. The instrumentation enter
 * and exit calls wrap that handler, so the tracked click covers it.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.LiveDataBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialLiveClickListener implements View.OnClickListener {
    private final SerialLiveAdapter adapter;
    private final LiveDataBean.SerialLiveBean bean;
    private final int position;

    SerialLiveClickListener(SerialLiveAdapter adapter, LiveDataBean.SerialLiveBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onItemClick(bean, position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
