/*
 * Click listener that passes a tap and its link configuration to the product detail info holder's
 * onLinkClick, between the monitoring agent's enter and exit hooks.
 */
package com.ralvadex.welfare.adapter;

import android.view.View;

import com.ralvadex.welfare.model.ProductDetailModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ProductLinkClickListener implements View.OnClickListener {

    private final ProductDetailAdapter.ProductDetailInfoHolder holder;
    /**
     * Bound once at construction, so the holder receives this same link configuration on every
     * click.
     */
    private final ProductDetailModel.LinkConfigBean linkConfig;

    ProductLinkClickListener(ProductDetailAdapter.ProductDetailInfoHolder holder, ProductDetailModel.LinkConfigBean linkConfig) {
        this.holder = holder;
        this.linkConfig = linkConfig;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        holder.onLinkClick(linkConfig, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
