/*
 * Click listener that passes the tapped view on to the single-chat settings screen's onInfoClick,
 * with NBS instrumentation calls around it.
 */
package com.ralvadex.rongyun.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SingleChatClickListener implements View.OnClickListener {
    /**
     * Held strongly, so any view that keeps this listener also keeps the activity reachable.
     */
    private final SingleChatSettingActivity activity;

    SingleChatClickListener(SingleChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.activity.onInfoClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
