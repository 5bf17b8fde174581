/*
 * Click handler for the red-packet obtain button. It forwards the item captured when it was
 * created to RedPacketAdapter2.onObtainClick, which calls the adapter's listener only when one is
 * set.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RedPacketObtainClickListener implements View.OnClickListener {
    private final RedPacketAdapter2 adapter;
    private final MultiTypeRedPacketBean bean;

    RedPacketObtainClickListener(RedPacketAdapter2 adapter, MultiTypeRedPacketBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        // This reaches the same listener method that a tap on the whole card reaches.
        adapter.onObtainClick(bean, v);
		NBSActionInstrumentation.onClickEventExit();
    }
}
