/*
 * Click handler bound to one style-info bean. Each click goes, with that bean and the view, to
 * CompareImageTitleAdapter.onTrackClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CompareImageBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CompareImageStyleClickListener implements View.OnClickListener {
    private final CompareImageTitleAdapter adapter;
    private final CompareImageBean.StyleInfoBean bean;

    CompareImageStyleClickListener(CompareImageTitleAdapter adapter, CompareImageBean.StyleInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Sends the bean captured at construction; nothing is read back from the clicked view.
        adapter.onTrackClick(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
