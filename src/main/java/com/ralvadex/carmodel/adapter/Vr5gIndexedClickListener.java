/*
 * Click handler that passes a captured list bean, an index and the tapped view to
 * Vr5gAdapter.openVrPage, wrapped by the instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.Vr5gListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class Vr5gIndexedClickListener implements View.OnClickListener {
    private final Vr5gAdapter adapter;
    private final Vr5gListBean bean;
    /**
     * Fixed at construction and passed unchanged; it is whatever index the adapter supplied when
     * binding.
     */
    private final int index;

    Vr5gIndexedClickListener(Vr5gAdapter adapter, Vr5gListBean bean, int index) {
        this.adapter = adapter;
        this.bean = bean;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openVrPage(bean, index, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
