package com.ralvadex.carservice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click on the certification state of the violation result header: hands the car's owner id on.
 */
@NBSInstrumented
final class OwnerId implements View.OnClickListener {
    private final ViolationResultHeaderView header;

    OwnerId(ViolationResultHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.header.onCertClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
