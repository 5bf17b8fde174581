/*
 * Click handler that sends the car bean fixed at construction and the tapped view to
 * SummarizeGuessYouLikeAdapter.openInquiry, inside the instrumentation enter and exit calls. It
 * has the same shape as GuessYouLikeCarClickListener but targets openInquiry rather than
 * openSerialIntro.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.summarize.SummarizeLikeCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SummarizeLikeCarClickListener implements View.OnClickListener {
    private final SummarizeGuessYouLikeAdapter adapter;
    private final SummarizeLikeCarBean bean;

    SummarizeLikeCarClickListener(SummarizeGuessYouLikeAdapter adapter, SummarizeLikeCarBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openInquiry(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
