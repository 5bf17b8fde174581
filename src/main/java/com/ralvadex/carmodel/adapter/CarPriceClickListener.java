/*
 * Forwards a tap to the view holder's compare handler with the car record fixed when the listener
 * was built. The instrumentation enter call runs before the handler and the exit call after it, so
 * the tracked click covers the handler's work.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarPriceClickListener implements View.OnClickListener {
    private final CarPriceViewHolder holder;
    private final CarInfo info;

    CarPriceClickListener(CarPriceViewHolder holder, CarInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        holder.onCompareClick(info, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
