/*
 * Click listener that holds one header row's bean, compare text view and compare container. On
 * click it hands these, plus the clicked view, to ImageGroupHeaderAdapter.onCompareClicked between
 * instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupHeaderTextBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CompareClickListener implements View.OnClickListener {
    /**
     * All four fields are fixed at construction, so the adapter builds a new listener on each bind
     * to match the row's current bean.
     */
    private final ImageGroupHeaderAdapter adapter;
    private final MultiTypeImageGroupHeaderTextBean bean;
    private final TextView view;
    private final FrameLayout layout;

    CompareClickListener(ImageGroupHeaderAdapter adapter, MultiTypeImageGroupHeaderTextBean bean, TextView view, FrameLayout layout) {
        this.adapter = adapter;
        this.bean = bean;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.onCompareClicked(bean, view, layout, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
