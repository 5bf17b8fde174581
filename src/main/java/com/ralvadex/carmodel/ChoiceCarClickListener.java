/*
 * Confirms a car choice by passing the fragment's chosen bean and the tapped view to
 * onChoiceCarConfirm, between instrumentation enter and exit hooks.
 */
package com.ralvadex.carmodel;

import android.view.View;

import com.ralvadex.carmodel.bean.ChoiceCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ChoiceCarClickListener implements View.OnClickListener {
    private final CarModelIndexFragment fragment;
    /**
     * Fixed at construction, so a different bean needs a new listener instance.
     */
    private final ChoiceCarBean bean;


    ChoiceCarClickListener(CarModelIndexFragment fragment, ChoiceCarBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.fragment.onChoiceCarConfirm(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
