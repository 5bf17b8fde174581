/*
 * Click listener bound to one row: each click forwards its stored position and the clicked view to
 * the owning adapter's notifyItemClick, wrapped in the instrumentation enter and exit calls.
 */
package com.ralvadex.carservice.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ItemClickListener implements View.OnClickListener {
    private final CarServiceOptionPopWindow.OptionAdapter host;
    private final int position;

    ItemClickListener(CarServiceOptionPopWindow.OptionAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        host.notifyItemClick(position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
