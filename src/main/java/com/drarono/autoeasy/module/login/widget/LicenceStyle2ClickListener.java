/*
 * Click listener for the style 2 licence link. Each click is wrapped in the instrumentation enter
 * and exit calls and handed to PoliceView.onLicenceClickStyle2 together with the stored listener.
 */
package com.drarono.autoeasy.module.login.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @描述 style2协议点击监听
 */
@NBSInstrumented
final class LicenceStyle2ClickListener implements View.OnClickListener {
    private final PoliceView.PoliceListener listener;

    LicenceStyle2ClickListener(PoliceView.PoliceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The delegate decides whether the listener is told, through its fast-click check.
        PoliceView.onLicenceClickStyle2(listener, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
