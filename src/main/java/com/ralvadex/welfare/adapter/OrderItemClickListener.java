/*
 * Click listener that passes a tap to the order list adapter's dispatchItemClick, together with
 * the position and model captured when the listener was built, between the monitoring agent's
 * enter and exit hooks.
 */
package com.ralvadex.welfare.adapter;

import android.view.View;

import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OrderItemClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so a listener must be recreated on each bind to report the current
     * position.
     */
    private final int position;
    private final OrderListAdapter adapter;
    private final ProductInfoItemModel model;

    OrderItemClickListener(OrderListAdapter adapter, int position, ProductInfoItemModel model) {
        this.position = position;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.dispatchItemClick(position, model, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
