/*
 * Forwards a tap on the official-site link to the adapter, which reports its current officialWeb
 * value; instrumentation calls wrap the forwarding.
 */
package com.ralvadex.carmodel.params.column;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OfficialWebClickListener implements View.OnClickListener {
    private final CloumnAdapter adapter;

    OfficialWebClickListener(CloumnAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onOfficialWebClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
