/*
 * Hands each tap straight to ReduceListView's reduce-tab handler along with the tapped view,
 * holding nothing but that view reference.
 */
package com.ralvadex.carmodel.widget.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ReduceListClickListener implements View.OnClickListener {

    private final ReduceListView reduceListView;

    ReduceListClickListener(ReduceListView reduceListView) {
        this.reduceListView = reduceListView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        reduceListView.onReduceTabClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
