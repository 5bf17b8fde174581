/*
 * Passes each click to the big-image fragment's dealer handler. The handler call sits between the
 * click instrumentation's enter and exit hooks, so everything it does is reported as one click
 * event.
 */
package com.ralvadex.carmodel.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BigImageBrowseClickListener implements View.OnClickListener {
    private final BigImageBrowseBaseFragment fragment;

    BigImageBrowseClickListener(BigImageBrowseBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        fragment.onDealerClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
