/*
 * Click handler that holds a CarModelIntroduceCardLayout and a BrandExpertBean. When clicked, it
 * calls the layout's openExpertPageFromName with that bean and the clicked view, wrapped by the
 * instrumentation enter and exit calls, so one listener serves one expert.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.ralvadex.carmodel.bean.BrandExpertBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CardLayoutClickListener implements View.OnClickListener {

    private final CarModelIntroduceCardLayout cardLayout;
    private final BrandExpertBean expertBean;

    CardLayoutClickListener(CarModelIntroduceCardLayout cardLayout, BrandExpertBean expertBean) {
        this.cardLayout = cardLayout;
        this.expertBean = expertBean;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        cardLayout.openExpertPageFromName(expertBean, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
