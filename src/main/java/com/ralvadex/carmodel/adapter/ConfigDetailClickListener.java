/*
 * Click handler for one configuration option. It holds a CarOptionDetailBean and hands it, with
 * the clicked view, to ConfigDetailAdapter.onOptionClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.ConfigBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConfigDetailClickListener implements View.OnClickListener {
    private final ConfigDetailAdapter adapter;
    private final ConfigBean.CarOptionDetailBean bean;

    ConfigDetailClickListener(ConfigDetailAdapter adapter, ConfigBean.CarOptionDetailBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The delegation sits between the instrumentation enter and exit calls, which stay paired
        // around it.
        adapter.onOptionClick(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
