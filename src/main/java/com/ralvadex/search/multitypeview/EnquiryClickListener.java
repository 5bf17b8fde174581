/*
 * Forwards a tap on the enquiry view to AgencyAdapter.onEnquiryClick with the bean captured at
 * bind time. It keeps no holder, since the enquiry callback needs only the bean's schema and the
 * adapter's tracking fields, not the row position.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SearchDealerBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class EnquiryClickListener implements View.OnClickListener {
    private final AgencyAdapter adapter;
    private final SearchDealerBean bean;

    EnquiryClickListener(AgencyAdapter adapter, SearchDealerBean data) {
        this.adapter = adapter;
        this.bean = data;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.onEnquiryClick(this.bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
