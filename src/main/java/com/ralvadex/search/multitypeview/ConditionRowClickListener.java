/*
 * Click listener holding a CarAppraiseAdapter, a ConditionBean and a holder. A click calls the
 * adapter's openDetailFromTitleFlag with the bean, the holder and the clicked view, wrapped in
 * instrumentation enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.ConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConditionRowClickListener implements View.OnClickListener {
    private final CarAppraiseAdapter handler;
    private final ConditionBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    /**
     * The captured values are final, so re-binding a row needs a new listener instance rather than
     * an update to this one.
     */
    ConditionRowClickListener(CarAppraiseAdapter handler, ConditionBean bean, BaseWrapperMultiTypeViewHolder holder) {
        this.handler = handler;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        handler.openDetailFromTitleFlag(bean, holder, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
