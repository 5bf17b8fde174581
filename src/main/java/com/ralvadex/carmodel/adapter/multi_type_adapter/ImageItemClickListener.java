/*
 * Click listener holding one image bean and its ImageDetailInnerAdapter. Each click calls
 * onImageClicked with that bean and the clicked view, wrapped in instrumentation enter and exit
 * calls.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarRelatedImageBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImageItemClickListener implements View.OnClickListener {

    private final ImageDetailInnerAdapter adapter;
    /**
     * Bound to the bean at bind time; the adapter makes a new listener on each bind.
     */
    private final CarRelatedImageBean itemImageBean;

    ImageItemClickListener(ImageDetailInnerAdapter adapter, CarRelatedImageBean imageBean) {
        super();
        this.adapter = adapter;
        this.itemImageBean = imageBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onImageClicked(itemImageBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
