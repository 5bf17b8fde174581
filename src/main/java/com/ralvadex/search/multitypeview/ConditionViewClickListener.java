/*
 * Click listener that carries a holder, a ConditionBean and a separate target view for a
 * CarAppraiseAdapter. Each click passes all of these, plus the clicked view, to
 * onCommentClickAnimated, between instrumentation enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.ConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConditionViewClickListener implements View.OnClickListener {
    private final CarAppraiseAdapter handler;
    private final ConditionBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;
    private final View targetView;

    ConditionViewClickListener(CarAppraiseAdapter handler, BaseWrapperMultiTypeViewHolder holder, ConditionBean bean, View targetView) {
        this.handler = handler;
        this.holder = holder;
        this.bean = bean;
        this.targetView = targetView;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The handler receives two views: targetView, fixed when the listener was built, and view,
        // the one that was actually clicked. These can differ.
        handler.onCommentClickAnimated(holder, bean, targetView, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
