/*
 * Click handler that forwards two captured strings and the tapped view to
 * SummarizeReduceAdapter.onPhoneClick between the instrumentation enter and exit calls; unlike
 * SummarizeReduceClickListener it carries no index.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SummarizeReduceTextClickListener implements View.OnClickListener {
    private final SummarizeReduceAdapter adapter;
    /**
     * Passed to onPhoneClick in constructor order, firstText before secondText.
     */
    private final String firstText;
    private final String secondText;

    SummarizeReduceTextClickListener(SummarizeReduceAdapter adapter, String firstText, String secondText) {
        this.adapter = adapter;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onPhoneClick(firstText, secondText, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
