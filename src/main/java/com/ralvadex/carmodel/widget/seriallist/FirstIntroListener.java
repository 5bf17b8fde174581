/*
 * Handles a click on the first hot-series slot's container. It keeps the id, name and bean that
 * bindData passed in, and hands them to HotSerialView.openFirstIntroduce between the
 * instrumentation enter and exit hooks.
 */
package com.ralvadex.carmodel.widget.seriallist;

import android.view.View;

import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FirstIntroListener implements View.OnClickListener {

    /**
     * Already converted to a string by bindData, so it can be the text "null". openFirstIntroduce
     * rejects that value and an empty id before doing anything.
     */
    private final String serialId;
    private final String serialName;
    private final SerialListBean serialListBean;
    private final HotSerialView owner;

    FirstIntroListener(HotSerialView owner, String serialId, String serialName, SerialListBean serialListBean) {
        this.owner = owner;
        this.serialId = serialId;
        this.serialName = serialName;
        this.serialListBean = serialListBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        owner.openFirstIntroduce(serialId, serialName, serialListBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
