/*
 * Forwards every click on the view it is set on to BigImageBrowseActivity.onDealerLoanClick,
 * passing the clicked view and carrying no state besides the activity.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BigImageBrowseClickListener implements View.OnClickListener {

    private final BigImageBrowseActivity activity;

    BigImageBrowseClickListener(BigImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no try/finally, an exception from the handler propagates and skips the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onDealerLoanClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
