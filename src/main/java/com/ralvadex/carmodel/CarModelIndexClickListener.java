/*
 * Forwards a tap to the fragment's onChoiceCarClose with the tapped view, wrapped between
 * instrumentation enter and exit hooks.
 */
package com.ralvadex.carmodel;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarModelIndexClickListener implements View.OnClickListener {
    private final CarModelIndexFragment fragment;


    CarModelIndexClickListener(CarModelIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the forwarded call so the tracked click spans all of its work.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.fragment.onChoiceCarClose(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
