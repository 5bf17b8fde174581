/*
 * Click handler carrying a CarInfo. It sends clicks to CarPriceViewHolder.onStyleDetailClick with
 * that info and the view.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PriceInfoClickListener implements View.OnClickListener {
    private final CarPriceViewHolder holder;
    private final CarInfo info;

    PriceInfoClickListener(CarPriceViewHolder holder, CarInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The info sent is the one fixed at construction, bracketed by the instrumentation calls.
        holder.onStyleDetailClick(info, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
