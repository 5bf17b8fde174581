/*
 * Long-click listener that asks CarBigImageWithTabsPagerAdapter.handlePhotoLongClick whether the
 * long press was handled, between NetworkBench long-click enter and exit hooks.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarBigImageLongClickListener implements View.OnLongClickListener {

    private final CarBigImageWithTabsPagerAdapter adapter;

    CarBigImageLongClickListener(CarBigImageWithTabsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        NBSActionInstrumentation.onLongClickEventEnter(view, this);
        // The result is held in a local so that the exit hook runs before the value goes back to
        // the framework; true consumes the long press.
        boolean handled = adapter.handlePhotoLongClick(view);
        NBSActionInstrumentation.onLongClickEventExit();
        return handled;
    }
}
