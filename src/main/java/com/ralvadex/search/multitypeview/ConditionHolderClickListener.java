/*
 * Click listener that keeps a ConditionBean and a holder for a CarAppraiseAdapter. On each click
 * it calls the adapter's openDetailFromTop with them and the clicked view, inside instrumentation
 * enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.ConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConditionHolderClickListener implements View.OnClickListener {
    private final CarAppraiseAdapter handler;
    private final ConditionBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    /**
     * The bean comes before the holder here, and the call in onClick keeps that same order, unlike
     * ConditionDetailClickListener, which takes the holder first.
     */
    ConditionHolderClickListener(CarAppraiseAdapter handler, ConditionBean bean, BaseWrapperMultiTypeViewHolder holder) {
        this.handler = handler;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        handler.openDetailFromTop(bean, holder, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
