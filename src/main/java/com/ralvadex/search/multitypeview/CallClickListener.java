/*
 * Forwards a tap on a dealer row's call-number view to AgencyAdapter.onCallClick. It passes the
 * holder and bean captured at bind time, so the adapter can read the current position and the
 * number to dial.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchDealerBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CallClickListener implements View.OnClickListener {

    private final AgencyAdapter adapter;
    private final SearchDealerBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    CallClickListener(AgencyAdapter adapter, BaseWrapperMultiTypeViewHolder holder, SearchDealerBean data) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = data;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the adapter callback, so the instrumentation covers the
        // whole handling of this tap.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.onCallClick(this.holder, this.bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
