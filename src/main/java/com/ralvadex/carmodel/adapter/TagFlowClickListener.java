/*
 * Click handler that reports a tag's index and CarTag, both fixed at construction, with the tapped
 * view to TagFlowAdapter.onTagClick, inside the instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.cardao.bean.CarTag;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TagFlowClickListener implements View.OnClickListener {
    private final TagFlowAdapter adapter;
    /**
     * Stays the index given at creation even if the tag list later changes.
     */
    private final int index;
    private final CarTag tag;

    TagFlowClickListener(TagFlowAdapter adapter, int index, CarTag tag) {
        this.adapter = adapter;
        this.index = index;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onTagClick(index, tag, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
