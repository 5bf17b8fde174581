/*
 * Click listener for a dealer row's inquiry button. It forwards to
 * NearbyDealerAdapter.onInquiryClick with the dealer and holder captured at bind, between the NBS
 * instrumentation enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.NearbyDealerBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DealerInquiryClickListener implements View.OnClickListener {
    private final NearbyDealerAdapter adapter;
    private final NearbyDealerBean dealer;
    /**
     * The holder is kept instead of a position, so the adapter reads the layout position only when
     * the click happens.
     */
    private final BaseWrapperMultiTypeViewHolder holder;

    DealerInquiryClickListener(NearbyDealerAdapter adapter, NearbyDealerBean dealer, BaseWrapperMultiTypeViewHolder holder) {
        this.adapter = adapter;
        this.dealer = dealer;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onInquiryClick(dealer, holder, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
