package com.ralvadex.taoche.widget.taoche;

import android.view.View;

import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/** The "look at the new car" tap of the detail page: opens the bean's new-car page. */
final class LookDetailListener implements View.OnClickListener {
    private final NewCarTradeDetailView view;
    private final TaoCheTradeDetailHeaderBean bean;

    LookDetailListener(NewCarTradeDetailView view, TaoCheTradeDetailHeaderBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        view.openNewCarSchema(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
