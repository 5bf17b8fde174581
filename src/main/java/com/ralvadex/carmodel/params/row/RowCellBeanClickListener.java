/*
 * Passes a click to the row adapter's onCompareClick inside instrumentation enter and exit hooks.
 * It supplies a first bean, a position and a second bean, all captured at construction, plus the
 * clicked view.
 */
package com.ralvadex.carmodel.params.row;

import android.view.View;

import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RowCellBeanClickListener implements View.OnClickListener{
    private final TableCellBean bean;
    private final RowCarInfoAdapter adapter;
    private final int position;
    private final TableCellBean secondBean;

    RowCellBeanClickListener( RowCarInfoAdapter adapter, TableCellBean bean, int position, TableCellBean
            secondBean) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.secondBean = secondBean;
    }

    @Override
    public void onClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Argument order here is bean, position, second bean, view, while the constructor takes
        // the adapter first and the second bean last.
        adapter.onCompareClick(bean, position, secondBean,v);
        NBSActionInstrumentation.onClickEventExit();

    }
}
