/*
 * Click listener bound to one CheckViolationInfo that forwards a click to the owning
 * CheckViolationCarsAdapter's onItemClick together with the clicked view; the info is fixed at
 * construction.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CheckViolationInfoClickListener implements View.OnClickListener {
    private final CheckViolationCarsAdapter adapter;
    private final CheckViolationInfo info;

    CheckViolationInfoClickListener(CheckViolationCarsAdapter adapter, CheckViolationInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit wrap the forwarded call so the click is recorded around
        // it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.onItemClick(this.info, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
