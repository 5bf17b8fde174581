/*
 * Click listener for one page of the big-image pager. Each click calls
 * CarBigImageWithTabsPagerAdapter.handlePhotoClick with the stored position and the view, between
 * NetworkBench click hooks.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarBigImageClickListener implements View.OnClickListener {

    private final CarBigImageWithTabsPagerAdapter adapter;
    /**
     * Fixed when the page is set up; handlePhotoClick receives this value rather than the pager's
     * current page.
     */
    private final int position;

    CarBigImageClickListener(CarBigImageWithTabsPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.handlePhotoClick(position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
