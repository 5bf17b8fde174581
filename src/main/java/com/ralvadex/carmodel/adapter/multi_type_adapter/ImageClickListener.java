/*
 * Click handler for the non-last cells, and the non-check-more last cells, when showType is not 1.
 * It holds the adapter, the cell bean and the config bean captured at bind time. A click goes to
 * DiffConfigCarImageAdapter.onImageDetailClick, which routes with code 1 and opens the config
 * image detail page.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.DiffCarConfigBean;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarImageBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImageClickListener implements View.OnClickListener {
    private final DiffConfigCarImageAdapter adapter;
    private final MultyTypeDiffConfigCarImageBean bean;
    private final DiffCarConfigBean configBean;

    ImageClickListener(DiffConfigCarImageAdapter adapter,
                       MultyTypeDiffConfigCarImageBean bean,
                       DiffCarConfigBean configBean) {
        this.adapter = adapter;
        this.bean = bean;
        this.configBean = configBean;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit wrap the forwarded call so the instrumentation records one click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onImageDetailClick(bean,configBean,v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
