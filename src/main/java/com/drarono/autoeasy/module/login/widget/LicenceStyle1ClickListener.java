/*
 * Click listener for the style 1 licence link. Each click is wrapped in the instrumentation enter
 * and exit calls and handed to PoliceView.onLicenceClickStyle1 together with the stored listener.
 */
package com.drarono.autoeasy.module.login.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @描述 style1协议点击监听
 */
@NBSInstrumented
final class LicenceStyle1ClickListener implements View.OnClickListener {

    private final PoliceView.PoliceListener listener;

    LicenceStyle1ClickListener(PoliceView.PoliceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The delegate decides whether the listener is told, through its fast-click check.
        PoliceView.onLicenceClickStyle1(listener, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
