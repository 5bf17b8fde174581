/*
 * Per-row click listener for the filter list. It keeps the adapter, the bound FiltrateBean and the
 * holder so the adapter can flip that holder's button state. On click it calls the adapter's
 * package-private onItemClick, wrapped in the instrumentation agent's enter and exit calls.
 */
package com.ralvadex.carmodel.params.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FiltrateItemClickListener implements View.OnClickListener {

    private final FiltrateAdapter adapter;
    private final TableCellBean.FiltrateBean bean;
    /**
     * The holder is captured at bind time. This holds because each rebind replaces this listener
     * with a fresh one.
     */
    private final FiltrateAdapter.FiltrateViewHolder viewHolder;

    FiltrateItemClickListener(FiltrateAdapter adapter, FiltrateAdapter.FiltrateViewHolder viewHolder, TableCellBean.FiltrateBean bean) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onItemClick(viewHolder, bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
