package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.NearbyDealerBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards a tap on a nearby dealer row's navigation control to the adapter's onNavigationClick.
 * The item and holder are the ones captured at bind time, and the handler call sits between the
 * instrumentation enter and exit calls.
 */
@NBSInstrumented
final class NearbyDealerSecondaryClickListener implements View.OnClickListener {
    private final NearbyDealerAdapter handler;
    private final NearbyDealerBean item;
    private final BaseWrapperMultiTypeViewHolder holder;

    NearbyDealerSecondaryClickListener(NearbyDealerAdapter handler, NearbyDealerBean item, BaseWrapperMultiTypeViewHolder holder) {
        this.handler = handler;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        handler.onNavigationClick(this.item, this.holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
