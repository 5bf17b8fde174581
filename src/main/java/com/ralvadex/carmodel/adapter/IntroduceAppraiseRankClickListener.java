/*
 * Delivers a tap to the appraise rank adapter's item handler with the list record saved at
 * construction; unlike most listeners here, it keeps no position. The enter and exit
 * instrumentation calls wrap the handler, so tracking covers its work.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.IntroduceAppraiseRankBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class IntroduceAppraiseRankClickListener implements View.OnClickListener {
    private final IntroduceAppraiseRankAdapter adapter;
    private final IntroduceAppraiseRankBean.ListBean bean;

    IntroduceAppraiseRankClickListener(IntroduceAppraiseRankAdapter adapter, IntroduceAppraiseRankBean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onItemClick(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
