/*
 * Click handler bound to one PhotoCountsBean. A click passes the bean and the view to
 * CompareCarChangeAdapter.onCarSelected.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CompareChangeBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PhotoCountClickListener implements View.OnClickListener {
    private final CompareCarChangeAdapter adapter;
    private final CompareChangeBean.PhotoCountsBean bean;

    PhotoCountClickListener(CompareCarChangeAdapter adapter, CompareChangeBean.PhotoCountsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Sends the bean captured at construction, between the paired instrumentation enter and
        // exit calls.
        adapter.onCarSelected(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
