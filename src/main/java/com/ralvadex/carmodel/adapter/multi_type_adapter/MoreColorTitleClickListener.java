/*
 * Click listener tying one MoreColorTitleAdapter to one title bean. On click it calls
 * onTitleClicked with the bean and the clicked view between instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.MultiTypeImageMoreColorTitleBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MoreColorTitleClickListener implements View.OnClickListener {
    private final MoreColorTitleAdapter adapter;
    /**
     * Fixed per bind; the adapter makes a new listener each time convert runs.
     */
    private final MultiTypeImageMoreColorTitleBean bean;

    MoreColorTitleClickListener(MoreColorTitleAdapter adapter, MultiTypeImageMoreColorTitleBean brandListBean) {
        this.adapter = adapter;
        this.bean = brandListBean;
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onTitleClicked(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
