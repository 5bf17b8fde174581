/*
 * Forwards a tap to SellerAdapter.onCallClick with the holder and seller captured when the
 * listener was built. The handler call sits between the instrumentation enter and exit calls; note
 * the holder comes before the seller in the arguments.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.SellerBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SellerSecondaryClickListener implements View.OnClickListener {
    private final SellerAdapter handler;
    private final BaseWrapperMultiTypeViewHolder holder;
    private final SellerBean seller;

    SellerSecondaryClickListener(SellerAdapter handler, BaseWrapperMultiTypeViewHolder holder, SellerBean seller) {
        this.handler = handler;
        this.holder = holder;
        this.seller = seller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        handler.onCallClick(this.holder, this.seller, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
