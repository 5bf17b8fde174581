/*
 * Click listener created per bound row that holds the adapter and that row's CatoryBean. On click
 * it hands the bean to the adapter's package-private onItemClick, wrapped in the instrumentation
 * agent's enter and exit calls.
 */
package com.ralvadex.carmodel.params.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.param.CatoryBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CatoryItemClickListener implements View.OnClickListener {

    private final CatoryAdapter adapter;
    private final CatoryBean bean;

    CatoryItemClickListener(CatoryAdapter adapter, CatoryBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onItemClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
