/*
 * Click listener bound to one CheckViolationInfo and its row position that forwards a click to the
 * owning CheckViolationCarsAdapter's onArrowClick, passing the clicked view along. Info and
 * position are final and captured at construction, so a row rebound to other data needs a new
 * listener.
 */
package com.ralvadex.carservice.adapter;

import android.view.View;

import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CheckViolationCarsClickListener implements View.OnClickListener {
    private final CheckViolationCarsAdapter adapter;
    private final CheckViolationInfo info;
    private final int position;

    CheckViolationCarsClickListener(CheckViolationCarsAdapter adapter, CheckViolationInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View arrow) {
        // The enter and exit instrumentation calls bracket the forwarded click and stay paired
        // around it.
        NBSActionInstrumentation.onClickEventEnter(arrow, this);
        this.adapter.onArrowClick(this.info, this.position, arrow);
        NBSActionInstrumentation.onClickEventExit();
    }
}
