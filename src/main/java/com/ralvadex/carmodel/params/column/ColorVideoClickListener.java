/*
 * Forwards a tap on a color row's tip area to the adapter's onColorVideoClick, passing the holder
 * and cell that were captured when the row was bound, so the adapter can report the title view and
 * video id; instrumentation enter and exit calls wrap the forwarding.
 */
package com.ralvadex.carmodel.params.column;

import android.view.View;

import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ColorVideoClickListener implements View.OnClickListener {
    private final CloumnAdapter adapter;
    /**
     * Captured at bind time; the adapter reads the anchor view from this holder.
     */
    private final CloumnAdapter.ColorViewHolder holder;
    private final TableCellBean bean;

    ColorVideoClickListener(CloumnAdapter adapter, CloumnAdapter.ColorViewHolder holder, TableCellBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onColorVideoClick(holder, bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
