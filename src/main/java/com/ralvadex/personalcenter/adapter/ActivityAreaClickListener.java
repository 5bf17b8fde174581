/*
 * Forwards a click on an activity area to ActivityAreaAdapter.onAreaClick, passing the activity,
 * view holder and cache manager captured when the listener was built, so the adapter handles the
 * click with the data of the row it was bound to. The forwarded call sits between paired
 * instrumentation enter and exit hooks.
 */
package com.ralvadex.personalcenter.adapter;

import android.view.View;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.model.Activiti;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ActivityAreaClickListener implements View.OnClickListener {

    /**
     * All four references are fixed at construction, so a click always reports the values captured
     * then, not whatever the holder shows later.
     */
    private final ActivityAreaAdapter adapter;
    private final Activiti activiti;
    private final SuperViewHolder holder;
    private final CacheManager cacheManager;

    ActivityAreaClickListener(
            final ActivityAreaAdapter adapter,
            final Activiti activiti,
            final SuperViewHolder holder,
            final CacheManager cacheManager
    ) {
        this.adapter = adapter;
        this.activiti = activiti;
        this.holder = holder;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.adapter.onAreaClick(activiti, holder, cacheManager, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
