/*
 * Passes a tap on one near-dealer row to the adapter's onInquiryClick, along with the row position
 * and bean that were captured when the listener was built. The adapter call is wrapped in the
 * instrumentation's enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.NearDealersBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NearDealerClickListener implements View.OnClickListener {

    private final NearDealersAdapter adapter;
    /**
     * Fixed at construction, so a row that is rebound needs a new listener for its position and
     * bean to match.
     */
    private final int position;
    private final NearDealersBean.ListBean bean;


    NearDealerClickListener(NearDealersAdapter adapter, int position, NearDealersBean.ListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onInquiryClick(position, bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
