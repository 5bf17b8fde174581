/*
 * Forwards a praise tap to CarAppraiseAdapter.onPraiseClickAnimated with the holder, bean and
 * anchor captured at construction, so the adapter reports the row and plays the praise animation.
 * The call sits between instrumentation enter and exit hooks.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.ConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PraiseClickListener implements View.OnClickListener {
    private final CarAppraiseAdapter handler;
    private final BaseWrapperMultiTypeViewHolder holder;
    private final ConditionBean bean;
    /**
     * View the praise animation is drawn from; CarAppraiseAdapter passes the praise container
     * here.
     */
    private final View anchorView;

    PraiseClickListener(CarAppraiseAdapter handler,
            BaseWrapperMultiTypeViewHolder holder,
            ConditionBean bean, View anchorView) {
        this.handler = handler;
        this.holder = holder;
        this.bean = bean;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The clicked view is passed along too, but the anchor, not the clicked view, positions
        // the animation.
        this.handler.onPraiseClickAnimated(this.holder, this.bean, this.anchorView, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
