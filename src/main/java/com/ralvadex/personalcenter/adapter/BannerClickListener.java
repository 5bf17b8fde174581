/*
 * Passes a banner click to BannerAdapter.onBannerClick with the WelfareItem captured at
 * construction, between paired instrumentation enter and exit calls.
 */
package com.ralvadex.personalcenter.adapter;

import android.view.View;

import com.ralvadex.personalcenter.model.WelfareItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BannerClickListener implements View.OnClickListener {

    private final BannerAdapter adapter;
    private final WelfareItem item;

    BannerClickListener(
            final BannerAdapter adapter,
            final WelfareItem item
    ) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The item is the one captured when the listener was created, not looked up from the
        // clicked view.
        this.adapter.onBannerClick(this.item, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
