/*
 * Click listener that stores an adapter, a holder and a ConditionBean. Each click is forwarded to
 * the adapter's onCommentClick with those values and the clicked view, bracketed by
 * instrumentation enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.ConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConditionDetailClickListener implements View.OnClickListener {
    private final CarAppraiseAdapter handler;
    private final ConditionBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    /**
     * The argument order is holder then bean, while ConditionHolderClickListener and
     * ConditionRowClickListener take the bean first, so check the order when building one.
     */
    ConditionDetailClickListener(CarAppraiseAdapter handler, BaseWrapperMultiTypeViewHolder holder, ConditionBean bean) {
        this.handler = handler;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        handler.onCommentClick(holder, bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
