/*
 * Hands a click to the information adapter's onCardClick together with the bean and position
 * recorded when the listener was made and the clicked view, inside instrumentation enter and exit
 * calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SearchInfoBeanAltClickListener implements View.OnClickListener {
    private final SearchInformationAdapter adapter;
    private final SearchInformationBean bean;
    /**
     * Kept from construction; a later change to the list does not update this index.
     */
    private final int position;

    SearchInfoBeanAltClickListener(SearchInformationAdapter adapter, SearchInformationBean bean, int i) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.adapter.onCardClick(this.bean, this.position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
