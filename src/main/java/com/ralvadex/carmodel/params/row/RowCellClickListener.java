/*
 * Passes a click on a row cell to the adapter's onChangeClick with the bean and position captured
 * at construction, plus the clicked view. The call is wrapped in instrumentation enter and exit
 * hooks.
 */
package com.ralvadex.carmodel.params.row;

import android.view.View;

import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RowCellClickListener implements View.OnClickListener{
    private final RowCarInfoAdapter adapter;
    private final TableCellBean bean;
    private final int position;

    RowCellClickListener( RowCarInfoAdapter adapter, TableCellBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The position is the one given at construction, not looked up at click time.
        adapter.onChangeClick(bean,position,v);
        NBSActionInstrumentation.onClickEventExit();

    }
}
