/*
 * Click handler for the whole red-packet card. It forwards the item captured when it was created
 * to RedPacketAdapter2.onItemClick, which calls the adapter's listener only when one is set.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RedPacketItemClickListener implements View.OnClickListener {
    private final RedPacketAdapter2 adapter;
    private final MultiTypeRedPacketBean bean;

    RedPacketItemClickListener(RedPacketAdapter2 adapter, MultiTypeRedPacketBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        // The view is passed along, but onItemClick does not hand it to the listener.
        adapter.onItemClick(bean, v);
		NBSActionInstrumentation.onClickEventExit();
    }
}
