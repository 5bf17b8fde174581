/*
 * Passes a click on a car-info item to the row adapter's onCompareAdded, inside instrumentation
 * hooks. It supplies the cell bean, position and view holder captured at construction, plus the
 * clicked view.
 */
package com.ralvadex.carmodel.params.row;

import android.view.View;

import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RowCarInfoClickListener implements View.OnClickListener{
    private final TableCellBean bean;
    private final RowCarInfoAdapter adapter;
    private final int position;
    private final RowCarInfoAdapter.CarInfoViewHolder carInfoItem;

    RowCarInfoClickListener( RowCarInfoAdapter adapter, TableCellBean bean, int position, RowCarInfoAdapter
            .CarInfoViewHolder carInfoItem) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.carInfoItem = carInfoItem;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Bean, position and holder are all fixed when the listener is built, so they describe the
        // item as it was when it was bound.
        adapter.onCompareAdded(bean, position, carInfoItem,view);
        NBSActionInstrumentation.onClickEventExit();

    }
}
