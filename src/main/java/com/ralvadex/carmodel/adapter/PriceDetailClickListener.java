/*
 * Click handler that forwards a CarInfo and the clicked view to the owning CarPriceViewHolder's
 * onInquiryClick, not to an adapter.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PriceDetailClickListener implements View.OnClickListener {
    private final CarPriceViewHolder holder;
    private final CarInfo info;

    PriceDetailClickListener(CarPriceViewHolder holder, CarInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The info sent is the one fixed at construction, bracketed by the instrumentation calls.
        holder.onInquiryClick(info, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
