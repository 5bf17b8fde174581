/*
 * Click listener that passes a chat-button tap to SellerAdapter.onChatClick. It sends along the
 * seller bean and view holder fixed when the listener was built, and the adapter then decides
 * whether to show a toast or report the event.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ChatClickListener implements View.OnClickListener {
    private final SellerAdapter adapter;
    private final CarModelSellCommonSellerBean bean;
    private final BaseWrapperMultiTypeViewHolder holder;

    ChatClickListener(SellerAdapter adapter, CarModelSellCommonSellerBean bean, BaseWrapperMultiTypeViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The forward sits between the instrumentation enter and exit calls; exit is reached only
        // if onChatClick returns without throwing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onChatClick(bean, holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
