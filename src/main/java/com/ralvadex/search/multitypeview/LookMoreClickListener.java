/*
 * Forwards a tap on a look-more item to SearchLookMoreAdapter.handleTabClick with the bean
 * captured at construction, wrapped between instrumentation enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchLookMoreBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LookMoreClickListener implements View.OnClickListener {
    private final SearchLookMoreAdapter handler;
    private final SearchLookMoreBean lookMoreBean;

    LookMoreClickListener(SearchLookMoreAdapter handler,
            SearchLookMoreBean lookMoreBean) {
        this.handler = handler;
        this.lookMoreBean = lookMoreBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The handler call runs between the instrumentation enter and exit hooks so the tap is
        // timed as one action.
        this.handler.handleTabClick(this.lookMoreBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
