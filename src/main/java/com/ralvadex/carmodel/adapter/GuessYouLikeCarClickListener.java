/*
 * Click handler that hands the tapped view and a car bean captured at construction to
 * SummarizeGuessYouLikeAdapter.openSerialIntro, wrapped in the instrumentation enter and exit
 * calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.summarize.SummarizeLikeCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class GuessYouLikeCarClickListener implements View.OnClickListener {
    private final SummarizeGuessYouLikeAdapter adapter;
    /**
     * Fixed at construction, so the click reports the bean bound at that time, not the row's later
     * data.
     */
    private final SummarizeLikeCarBean bean;

    GuessYouLikeCarClickListener(SummarizeGuessYouLikeAdapter adapter, SummarizeLikeCarBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openSerialIntro(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
