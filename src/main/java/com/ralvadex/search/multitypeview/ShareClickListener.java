/*
 * Forwards a share tap to CarAppraiseAdapter.shareBean with the bean captured at construction,
 * between instrumentation enter and exit hooks.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.ConditionBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ShareClickListener implements View.OnClickListener {
    private final CarAppraiseAdapter handler;
    private final ConditionBean bean;

    ShareClickListener(CarAppraiseAdapter handler,
            ConditionBean bean) {
        this.handler = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The bean captured when the row was bound is shared, not whatever the holder shows now.
        this.handler.shareBean(this.bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
