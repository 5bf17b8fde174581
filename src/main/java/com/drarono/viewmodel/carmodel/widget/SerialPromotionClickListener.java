/*
 * Click handler for a serial row's advert strip: between the instrumentation's enter and exit
 * calls, it forwards the bound bean and the clicked view to SerialItemView's promotion dispatcher.
 */
package com.drarono.viewmodel.carmodel.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.viewmodel.carmodel.model.SerialItemBean;

@NBSInstrumented
final class SerialPromotionClickListener implements View.OnClickListener {
    private final SerialItemView view;
    private final SerialItemBean bean;

    SerialPromotionClickListener(SerialItemView view, SerialItemBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The bean is the one captured when setData found all three promotion fields filled in.
        view.dispatchPromotionClick(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
