/*
 * Holds an adapter, a car model item and its position, and on click passes all three plus the
 * clicked view to the adapter's onItemClick.
 */
package com.ralvadex.news.adapter;

import android.view.View;

import com.ralvadex.news.model.autoshow.AutoShowCarModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards a click on an auto show car model item to its adapter.
 */
@NBSInstrumented
final class ItemClickListener implements View.OnClickListener {

    private final AutoShowCarModelAdapter adapter;
    private final AutoShowCarModel.AutoShowCarModelItem item;
    private final int position;

    /**
     * The item and position are fixed at construction, so a click reports them even if the
     * adapter's data changes later.
     */
    ItemClickListener(AutoShowCarModelAdapter adapter, AutoShowCarModel.AutoShowCarModelItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onItemClick(item, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
