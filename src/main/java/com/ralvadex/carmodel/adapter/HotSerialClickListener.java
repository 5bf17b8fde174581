/*
 * Click handler that forwards a captured hot-serial bean and the tapped view to
 * RecommendCarSortAdapter.onSerialClick, bracketed by the instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarDealerDetailWithRedPacketResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class HotSerialClickListener implements View.OnClickListener {

    private final RecommendCarSortAdapter adapter;
    /**
     * Held from construction, so the click reports the bean bound then, not the row's later
     * contents.
     */
    private final CarDealerDetailWithRedPacketResponseBean.HotSerialBean bean;

    HotSerialClickListener(RecommendCarSortAdapter adapter, CarDealerDetailWithRedPacketResponseBean.HotSerialBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onSerialClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
