/*
 * Click handler for a serial row's matching-count line: each click is wrapped in the
 * instrumentation's enter and exit calls around forwarding the bound bean to its SerialItemView's
 * car-id dispatcher.
 */
package com.drarono.viewmodel.carmodel.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.viewmodel.carmodel.model.SerialItemBean;

@NBSInstrumented
final class SerialCarIdClickListener implements View.OnClickListener {
    private final SerialItemView view;
    private final SerialItemBean bean;

    SerialCarIdClickListener(SerialItemView view, SerialItemBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The bean is the one captured when setData created this listener, not read from the view
        // at click time.
        view.dispatchCarIdClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
