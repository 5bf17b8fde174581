/*
 * Sends each click to the simple-param fragment's ask-price handler. The instrumentation enter
 * hook runs before that call and the exit hook runs after it, so the handler's work is reported as
 * one click.
 */
package com.ralvadex.carmodel.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarModelSimpleParamClickListener implements View.OnClickListener {
    private final CarModelSimpleParamFragment fragment;

    CarModelSimpleParamClickListener(CarModelSimpleParamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        fragment.onAskPriceClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
