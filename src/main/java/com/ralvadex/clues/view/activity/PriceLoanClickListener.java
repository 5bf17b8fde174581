package com.ralvadex.clues.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A single shared, stateless instance serves every view, and each click is forwarded to
 * PriceLoanDraroNoHuiActivity.onLoanClick.
 */
@NBSInstrumented
final class PriceLoanClickListener implements View.OnClickListener {

    static final View.OnClickListener INSTANCE =
            new PriceLoanClickListener();

    private PriceLoanClickListener() {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        PriceLoanDraroNoHuiActivity.onLoanClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
