/*
 * Click handler for one hot-series entry in a dealer's recommended list. It calls
 * RecommendCarSortAdapter.onInquiryClick with the entry, its row position and the clicked view,
 * bracketed by the NBSActionInstrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarDealerDetailWithRedPacketResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RecommendCarSortClickListener implements View.OnClickListener {
    private final RecommendCarSortAdapter adapter;
    private final CarDealerDetailWithRedPacketResponseBean.HotSerialBean item;
    /**
     * Position fixed at construction, so each row gets a listener of its own.
     */
    private final int position;

    RecommendCarSortClickListener(RecommendCarSortAdapter adapter, CarDealerDetailWithRedPacketResponseBean.HotSerialBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onInquiryClick(item, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
