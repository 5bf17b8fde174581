/*
 * Click handler for the whole serial row: between the instrumentation's enter and exit calls, it
 * hands its bound bean and the clicked view to SerialItemView, which adds the stored position.
 */
package com.drarono.viewmodel.carmodel.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.viewmodel.carmodel.model.SerialItemBean;

@NBSInstrumented
final class SerialItemClickListener implements View.OnClickListener {
    private final SerialItemView view;
    private final SerialItemBean bean;

    SerialItemClickListener(SerialItemView view, SerialItemBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // If the view has no OnItemClickListener set, the click ends after the instrumentation
        // calls and nothing else happens.
        view.dispatchItemClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
