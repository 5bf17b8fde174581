/*
 * Routes a click on a car item to CarItemView.onDiscountClicked and wraps the call in
 * NBSActionInstrumentation enter and exit hooks.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarItemClickListener implements View.OnClickListener {
    private final CarItemView itemView;

    CarItemClickListener(CarItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The clicked view is passed through unchanged, so the item view decides what the click
        // means.
        itemView.onDiscountClicked(v);

        NBSActionInstrumentation.onClickEventExit();
    }
}
