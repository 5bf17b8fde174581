package com.drarono.autoeasy.module.login.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @描述 style2隐私政策点击监听
 */
@NBSInstrumented
final class PrivacyStyle2ClickListener implements View.OnClickListener {
    private final PoliceView.PoliceListener listener;

    PrivacyStyle2ClickListener(PoliceView.PoliceListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards to the shared style-2 privacy handler, which drops rapid repeat taps. The enter and
     * exit calls must stay paired around it.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        PoliceView.onPrivacyClickStyle2(listener, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
