/*
 * Click listener for one page of the config image detail pager. Each click calls
 * CarDiffConfigImageDetailPagerAdapter.handleImageClick with the stored position and the view,
 * between NetworkBench click hooks.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarDiffConfigImageClickListener implements View.OnClickListener {

    private final CarDiffConfigImageDetailPagerAdapter adapter;
    /**
     * Page index captured at construction and passed as-is to handleImageClick.
     */
    private final int position;

    CarDiffConfigImageClickListener(CarDiffConfigImageDetailPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.handleImageClick(position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
