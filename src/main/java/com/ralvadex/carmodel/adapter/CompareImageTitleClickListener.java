/*
 * Click handler bound to one style-info bean. Clicks go to CompareImageTitleAdapter.onDeleteClick
 * with that bean and the clicked view.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CompareImageBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CompareImageTitleClickListener implements View.OnClickListener {
    private final CompareImageTitleAdapter adapter;
    private final CompareImageBean.StyleInfoBean bean;

    CompareImageTitleClickListener(CompareImageTitleAdapter adapter, CompareImageBean.StyleInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Whatever the class name suggests, this path calls onDeleteClick, bracketed by the
        // instrumentation calls before and after it.
        adapter.onDeleteClick(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
