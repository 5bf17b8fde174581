/*
 * Forwards a tap on a style row's calculator link to SearchStyleItemProvider.onCalculatorClick,
 * between the instrumentation enter and exit calls. The holder is kept so the provider can look up
 * the row's position at tap time rather than at bind time.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchStyleBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class StyleCalculatorClickListener implements View.OnClickListener {
    private final SearchStyleItemProvider provider;
    private final BaseWrapperMultiTypeViewHolder holder;
    private final SearchStyleBean bean;

    StyleCalculatorClickListener(SearchStyleItemProvider provider, BaseWrapperMultiTypeViewHolder holder, SearchStyleBean bean) {
        this.provider = provider;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        provider.onCalculatorClick(this.holder, this.bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
