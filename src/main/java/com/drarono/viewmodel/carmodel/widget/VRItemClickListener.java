/*
 * Click handler for a VR entry: within the instrumentation's enter and exit calls, it forwards the
 * bound bean to VRItemView's dispatcher.
 */
package com.drarono.viewmodel.carmodel.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.viewmodel.carmodel.model.IVRItemBean;

@NBSInstrumented
final class VRItemClickListener implements View.OnClickListener {
    private final VRItemView view;
    private final IVRItemBean bean;

    VRItemClickListener(VRItemView view, IVRItemBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // dispatchClick reports the view's root rather than v, but both are the same view, because
        // this listener is attached to that root.
        view.dispatchClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
