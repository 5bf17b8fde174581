/*
 * Sends a click to the information adapter's onArticleClick with the bean, position and clicked
 * view, framed by instrumentation enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoBeanPositionClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final SearchInformationBean bean;
    private final int position;

    /**
     * Arguments arrive in adapter, bean, position order, matching the order in which
     * onArticleClick later receives bean and position.
     */
    SearchInfoBeanPositionClickListener(SearchInformationAdapter adapter, SearchInformationBean bean, int i) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onArticleClick(this.bean, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
