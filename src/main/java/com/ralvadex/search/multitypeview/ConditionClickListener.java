/*
 * Forwards a tap to CarAppraiseAdapter.openDetailByTitle, passing the ConditionBean and holder
 * captured when the listener was created, plus the tapped view.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.ConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConditionClickListener implements View.OnClickListener {

    private final ConditionBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;
    private final CarAppraiseAdapter adapter;

    /**
     * Unlike the dealer listeners, this constructor takes the bean before the holder. Swapping
     * them does not compile, because the two types differ.
     */
    ConditionClickListener(CarAppraiseAdapter adapter, ConditionBean data, BaseWrapperMultiTypeViewHolder holder) {
        this.adapter = adapter;
        this.bean = data;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.openDetailByTitle(this.bean, this.holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
