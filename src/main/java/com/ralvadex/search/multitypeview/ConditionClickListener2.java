/*
 * Click listener that captures a CarAppraiseAdapter, a view holder and a ConditionBean when it is
 * built. On each click it hands all three, plus the clicked view, to the adapter's onPraiseClick.
 * The call sits between the instrumentation enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.ConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConditionClickListener2 implements View.OnClickListener {
    private final CarAppraiseAdapter handler;
    private final BaseWrapperMultiTypeViewHolder holder;
    private final ConditionBean bean;

    /**
     * The fields are final and set only here, so every click reports the same holder and bean that
     * this listener was made with.
     */
    ConditionClickListener2(CarAppraiseAdapter handler, BaseWrapperMultiTypeViewHolder holder, ConditionBean bean) {
        this.handler = handler;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        handler.onPraiseClick(holder, bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
