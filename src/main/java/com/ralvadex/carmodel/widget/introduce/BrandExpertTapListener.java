/*
 * Click handler that opens the expert page by handing the bean given at construction and the
 * tapped view to CarModelIntroduceCardLayout.openExpertPage, between the instrumentation enter and
 * exit hooks.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.ralvadex.carmodel.bean.BrandExpertBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BrandExpertTapListener implements View.OnClickListener {

    private final CarModelIntroduceCardLayout layout;
    private final BrandExpertBean bean;

    /**
     * Both references stay fixed for this listener, so rebinding a view to another expert needs a
     * fresh listener.
     */
    BrandExpertTapListener(CarModelIntroduceCardLayout layout, BrandExpertBean bean) {
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        layout.openExpertPage(bean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
