/*
 * Click listener for a used-car row. It holds the adapter and both beans given at bind time and
 * hands them to UsedCarItemAdapter.onCarClick, which opens the link and sends the event.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.UsedCarListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class UsedCarItemClickListener implements View.OnClickListener {
    private final UsedCarItemAdapter adapter;
    private final UsedCarListBean.ListBean usedCarBean;
    private final com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeUsedCarItemBean bean;

    UsedCarItemClickListener(UsedCarItemAdapter adapter, UsedCarListBean.ListBean usedCarBean, com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeUsedCarItemBean bean) {
        this.adapter = adapter;
        this.usedCarBean = usedCarBean;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The adapter call is bracketed by the instrumentation enter and exit calls. Exit is
        // reached only if onCarClick returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onCarClick(usedCarBean, bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
