/*
 * Forwards each click to the owning ItemLabelFlowView's toggleOpen, inside instrumentation enter
 * and exit calls.
 */
package com.ralvadex.news.widget.item;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LabelFlowClickListener implements View.OnClickListener {
    private final ItemLabelFlowView view;

    LabelFlowClickListener(ItemLabelFlowView view) {
        this.view = view;
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The parameter shadows the field: this.view is the owning item view, and the argument is
        // the clicked view.
        this.view.toggleOpen(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
