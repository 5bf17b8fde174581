/*
 * Click handler for the show-all area of a hidden-image cell. It forwards the holder and image
 * bean captured when it was created, plus the tapped view, to HideImageAdapter.notifyImageClick,
 * which decides whether the tap reaches the listener.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarRelatedImageBean;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class HideItemClickListener implements View.OnClickListener {
    private final HideImageAdapter adapter;
    private final BaseWrapperMultiTypeViewHolder holder;
    private final CarRelatedImageBean bean;

    HideItemClickListener(HideImageAdapter adapter, BaseWrapperMultiTypeViewHolder holder, CarRelatedImageBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        // Throttling and the null-listener check happen inside notifyImageClick, so this call may
        // produce no callback.
        adapter.notifyImageClick(holder, bean, v);
		NBSActionInstrumentation.onClickEventExit();
    }
}
