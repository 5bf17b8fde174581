/*
 * Forwards a tap on a style row's inquiry button to SearchStyleItemProvider.onInquiryClick,
 * between the instrumentation enter and exit calls. Only the bean is kept, since the inquiry
 * handler needs no row position.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchStyleBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class StyleInquiryClickListener implements View.OnClickListener {
    private final SearchStyleItemProvider provider;
    private final SearchStyleBean bean;

    StyleInquiryClickListener(SearchStyleItemProvider provider, SearchStyleBean bean) {
        this.provider = provider;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        provider.onInquiryClick(this.bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
