/*
 * Click listener that keeps a UsedCarItemBinder and a UsedCarBean. On each click it calls the
 * binder's onItemClick with the bean and the clicked view, inside instrumentation enter and exit
 * calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.UsedCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class UsedCarBeanClickListener implements View.OnClickListener {
    private final SearchUsedCarViewHolder.UsedCarItemBinder handler;
    private final UsedCarBean bean;

    /**
     * No holder is captured, so the handler receives only the bean and the view, unlike the
     * condition listeners.
     */
    UsedCarBeanClickListener(SearchUsedCarViewHolder.UsedCarItemBinder handler, UsedCarBean bean) {
        this.handler = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        handler.onItemClick(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
