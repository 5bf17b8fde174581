/*
 * Click handler bound to one style-info bean. A click passes that bean and the clicked view to
 * CompareImageTitleAdapter.onChangeClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CompareImageBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CompareImageClickListener implements View.OnClickListener {
    private final CompareImageTitleAdapter adapter;
    /**
     * Fixed at construction, so a recycled row needs a new listener before a click reports its new
     * bean.
     */
    private final CompareImageBean.StyleInfoBean bean;

    CompareImageClickListener(CompareImageTitleAdapter adapter, CompareImageBean.StyleInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onChangeClick(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
