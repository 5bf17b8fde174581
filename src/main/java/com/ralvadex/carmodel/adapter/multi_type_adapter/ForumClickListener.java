/*
 * Forwards a click on a forum post row to ForumItemAdapter2.openPostDetail, passing the bean
 * captured at construction and the clicked view, between the instrumentation enter and exit hooks.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ForumClickListener implements View.OnClickListener {

    /**
     * The adapter that does the routing; each row's listener calls back into it.
     */
    private final ForumItemAdapter2 adapter;
    private final ForumBean bean;

    ForumClickListener(ForumItemAdapter2 adapter, ForumBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openPostDetail(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
