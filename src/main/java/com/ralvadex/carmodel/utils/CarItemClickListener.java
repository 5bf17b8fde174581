/*
 * Click listener bound to one car item and context at construction. On each tap it forwards the
 * item, the context and the tapped view to CarModelUtils.onPromotionClick, between NBS action
 * instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.utils;

import android.content.Context;
import android.view.View;

import com.ralvadex.carmodel.bean.CarItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarItemClickListener implements View.OnClickListener {

    private final CarItemBean carItem;
    private final Context context;

    CarItemClickListener(CarItemBean carItem, Context context) {
        this.carItem = carItem;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Enter is reported before the click is forwarded and exit after it returns, so the
        // instrumented action spans the whole promotion handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CarModelUtils.onPromotionClick(carItem, context, v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
