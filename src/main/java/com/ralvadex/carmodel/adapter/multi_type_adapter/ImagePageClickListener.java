/*
 * Forwards a click on a pager page to ImportImagePagerAdapter.onItemClick, together with the page
 * position fixed at construction. The forwarding call is wrapped in instrumentation enter and exit
 * calls.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ImagePageClickListener implements View.OnClickListener {
    private final ImportImagePagerAdapter pagerAdapter;
    /**
     * Set once in the constructor, so every click reports the position the listener was created
     * for.
     */
    private final int position;

    ImagePageClickListener(ImportImagePagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        pagerAdapter.onItemClick(position, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
