/*
 * Click handler for the image of the last cell when showType is 1 and more images remain beyond
 * the shown ones. It keeps the adapter, the cell bean and its config bean exactly as they were at
 * bind time. A click goes to DiffConfigCarImageAdapter.onCheckMoreClick, which routes with code 2
 * and opens the config detail page.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.DiffCarConfigBean;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarImageBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CheckMoreDetailClickListener implements View.OnClickListener {
    private final DiffConfigCarImageAdapter adapter;
    private final MultyTypeDiffConfigCarImageBean bean;
    private final DiffCarConfigBean configBean;

    CheckMoreDetailClickListener(DiffConfigCarImageAdapter adapter,
                                 MultyTypeDiffConfigCarImageBean bean,
                                 DiffCarConfigBean configBean) {
        this.adapter = adapter;
        this.bean = bean;
        this.configBean = configBean;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit hooks wrap the adapter call so the instrumentation records it as one
        // click event. Exit has to come after the forwarded call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onCheckMoreClick(bean,configBean,v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
