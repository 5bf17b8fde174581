/*
 * Click handler that passes its SummarizeHeadSerialInfoBean and the tapped view to
 * CarModelIntroduceCardLayout.openInvoicePriceList, between the instrumentation enter and exit
 * hooks.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.ralvadex.carmodel.bean.summarize.SummarizeHeadSerialInfoBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SerialInfoTapListener implements View.OnClickListener {

    private final CarModelIntroduceCardLayout layout;
    private final SummarizeHeadSerialInfoBean bean;

    /**
     * Both references stay fixed for this listener, so showing another serial's price list means
     * attaching a fresh listener.
     */
    SerialInfoTapListener(CarModelIntroduceCardLayout layout, SummarizeHeadSerialInfoBean bean) {
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        layout.openInvoicePriceList(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
