/*
 * Click handler with no row data: each click on its view calls CarPriceViewHolder.onUsedCarClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PriceHolderClickListener implements View.OnClickListener {
    private final CarPriceViewHolder holder;

    PriceHolderClickListener(CarPriceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the clicked view is passed on.
        holder.onUsedCarClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
