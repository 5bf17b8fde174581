/*
 * Click handler that stores a CarStyleDetailHeadView and two Long ids. On each click it passes
 * both ids, in the same order, plus the clicked view to the head view's onConfigClick, inside the
 * instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CarStyleHeadIdClickListener implements View.OnClickListener {

    private final CarStyleDetailHeadView headView;
    /**
     * These are boxed Long values, so a null id is passed through unchanged.
     */
    private final Long firstId;
    private final Long secondId;

    CarStyleHeadIdClickListener(CarStyleDetailHeadView headView, Long firstId, Long secondId) {
        this.headView = headView;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        headView.onConfigClick(firstId, secondId, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
