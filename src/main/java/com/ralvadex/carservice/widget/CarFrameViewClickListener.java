/*
 * Forwards every click on the view it is attached to into CarServiceCarFrameView.onHelpClick,
 * passing the clicked view.
 */
package com.ralvadex.carservice.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener that forwards clicks to {@link CarServiceCarFrameView}.
 */
@NBSInstrumented
final  class CarFrameViewClickListener implements View.OnClickListener {
    private final CarServiceCarFrameView view;

    CarFrameViewClickListener(CarServiceCarFrameView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The enter hook gets the clicked view and this listener before the call is handed on, and
        // the exit hook runs after the target returns.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.view.onHelpClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
