/*
 * Click handler that passes a captured index and two strings, firstText then secondText, plus the
 * tapped view to SummarizeReduceAdapter.openPriceInquiry, wrapped by the instrumentation enter and
 * exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SummarizeReduceClickListener implements View.OnClickListener {
    private final SummarizeReduceAdapter adapter;
    /**
     * Fixed when the listener is made, so it reflects the row position at bind time.
     */
    private final int index;
    private final String firstText;
    private final String secondText;

    SummarizeReduceClickListener(SummarizeReduceAdapter adapter, int index, String firstText, String secondText) {
        this.adapter = adapter;
        this.index = index;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openPriceInquiry(index, firstText, secondText, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
