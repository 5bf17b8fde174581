/*
 * Click listener that forwards each click and its view to a SummarizeActionHandler together with
 * the SummarizeBeen it was built with. The forwarded call is bracketed by the instrumentation
 * enter and exit calls. Both fields are final and set only in the constructor, so one listener
 * always targets the same handler and bean.
 */
package com.ralvadex.carmodel.delegate;

import android.view.View;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.SummarizeBeen;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SummarizeClickListener implements View.OnClickListener {

    private final SummarizeActionHandler handler;
    private final SummarizeBeen summarize;

    SummarizeClickListener(SummarizeActionHandler handler, SummarizeBeen summarize) {
        this.handler = handler;
        this.summarize = summarize;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        handler.handle(summarize, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
