/*
 * Click handler that pairs a CarModelIntroduceEntranceView with one SummarizeCarCardEntranceBean.
 * Each click calls the view's onItemClick with that bean and the clicked view, between the
 * instrumentation enter and exit calls, so every entrance item needs its own listener instance.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.ralvadex.carmodel.bean.summarize.SummarizeCarCardEntranceBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class EntranceClickListener implements View.OnClickListener {

    private final CarModelIntroduceEntranceView entranceView;
    private final SummarizeCarCardEntranceBean summarizeBean;

    EntranceClickListener(CarModelIntroduceEntranceView entranceView, SummarizeCarCardEntranceBean summarizeBean) {
        this.entranceView = entranceView;
        this.summarizeBean = summarizeBean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        entranceView.onItemClick(summarizeBean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
