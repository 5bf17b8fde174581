/*
 * Forwards a click on the second hot-series slot's ask-price button to its HotSerialView. It holds
 * the bean bound to that slot and calls askSecondPrice with it, between the instrumentation enter
 * and exit hooks.
 */
package com.ralvadex.carmodel.widget.seriallist;

import android.view.View;

import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SecondAskListener implements View.OnClickListener {

    /**
     * Captured when bindData builds the listener, so a click reports the bean that filled slot two
     * at that time.
     */
    private final SerialListBean serialListBean;
    private final HotSerialView owner;

    SecondAskListener(HotSerialView owner, SerialListBean serialListBean) {
        this.owner = owner;
        this.serialListBean = serialListBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        owner.askSecondPrice(serialListBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
