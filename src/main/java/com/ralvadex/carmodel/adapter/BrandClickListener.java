/*
 * Click listener tied to one brand row. Each click hands the captured BrandListBean and the
 * clicked view to BrandListAdapter.onItemClick, between the NetworkBench click enter and exit
 * hooks.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.BrandListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BrandClickListener implements View.OnClickListener {

    private final BrandListAdapter adapter;
    /**
     * Fixed at construction, so each bound row needs its own listener instance to act on its own
     * brand.
     */
    private final BrandListBean brand;

    BrandClickListener(BrandListAdapter adapter, BrandListBean brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.onItemClick(brand, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
