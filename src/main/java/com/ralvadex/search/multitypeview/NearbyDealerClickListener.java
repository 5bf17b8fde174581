/*
 * Forwards a tap to NearbyDealerAdapter.onTelephoneClick with the dealer bean and holder captured
 * when the listener was built. The handler call sits between the instrumentation enter and exit
 * calls, and the tapped view is passed through unchanged so the adapter can tell which control
 * fired.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.NearbyDealerBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NearbyDealerClickListener implements View.OnClickListener {
    private final NearbyDealerAdapter handler;
    private final NearbyDealerBean item;
    private final BaseWrapperMultiTypeViewHolder holder;

    NearbyDealerClickListener(NearbyDealerAdapter handler, NearbyDealerBean item, BaseWrapperMultiTypeViewHolder holder) {
        this.handler = handler;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        handler.onTelephoneClick(this.item, this.holder, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
