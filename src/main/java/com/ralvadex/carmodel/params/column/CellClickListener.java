/*
 * Passes a click on a table cell to the column adapter's onTipClick, along with the cell layout
 * and data bean captured at construction. The call is wrapped in click-event enter and exit
 * instrumentation hooks.
 */
package com.ralvadex.carmodel.params.column;

import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击监听
 */

@NBSInstrumented
final class CellClickListener implements View.OnClickListener {
    private final CloumnAdapter cellAdapter;
    private final FrameLayout cellLayout;
    private final TableCellBean cellBean;

    CellClickListener(CloumnAdapter cellAdapter, FrameLayout cellLayout, TableCellBean cellBean) {
        this.cellAdapter = cellAdapter;
        this.cellLayout = cellLayout;
        this.cellBean = cellBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Layout and bean are fixed for each listener, so every cell needs its own instance; the
        // clicked view goes in as the third argument.
        cellAdapter.onTipClick(cellLayout, cellBean, v);
        NBSActionInstrumentation.onClickEventExit();

    }
}
