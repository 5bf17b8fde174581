/*
 * Click handler that sends the captured list bean and the tapped view to
 * Vr5gAdapter.openSerialDetail, between the instrumentation enter and exit calls;
 * Vr5gIndexedClickListener is its counterpart that also carries an index.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.Vr5gListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class Vr5gClickListener implements View.OnClickListener {
    private final Vr5gAdapter adapter;
    private final Vr5gListBean bean;

    Vr5gClickListener(Vr5gAdapter adapter, Vr5gListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openSerialDetail(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
