/*
 * Passes a tap to the footprints adapter's trackClick with the position and item record fixed at
 * construction; note the position comes before the bean here. The handler runs between the
 * instrumentation enter and exit calls, so the tracked click covers its work.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.FootPrintsBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FootPrintsClickListener implements View.OnClickListener {
    private final FootPrintsAdapter adapter;
    private final int position;
    private final FootPrintsBean.FootPrintsItemBean bean;

    FootPrintsClickListener(FootPrintsAdapter adapter, int position, FootPrintsBean.FootPrintsItemBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.trackClick(position, bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
