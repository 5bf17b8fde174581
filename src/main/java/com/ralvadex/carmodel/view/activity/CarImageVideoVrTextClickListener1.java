package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarImageVideoVrTextClickListener1 implements View.OnClickListener {

    private final CarImageVideoVrActivity activity;
    /**
     * Fixed at construction and passed unchanged, null included, to onCarDetailClick. A new text
     * needs a new listener.
     */
    private final String text;

    CarImageVideoVrTextClickListener1(CarImageVideoVrActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onCarDetailClick(text, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
