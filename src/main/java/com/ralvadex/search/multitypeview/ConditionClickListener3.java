/*
 * Click listener that holds a condition, its view holder and the adapter from bind time, and
 * forwards each click on its view to the adapter's openDetailByContent.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.ConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConditionClickListener3 implements View.OnClickListener {

    private final CarAppraiseAdapter binder;
    private final ConditionBean condition;
    private final BaseWrapperMultiTypeViewHolder holder;

    ConditionClickListener3(CarAppraiseAdapter binder, ConditionBean data, BaseWrapperMultiTypeViewHolder holder) {
        this.binder = binder;
        condition = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The enter hook runs before the forwarded call and the exit hook after it, so the
        // adapter's work happens between the two instrumentation calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        binder.openDetailByContent(condition, holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
