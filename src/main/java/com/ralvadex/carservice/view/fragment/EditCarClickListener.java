/*
 * Forwards each click on a view to CarServiceEditCarFragment.onSubmitClick, which receives the
 * clicked view. The call sits between NBSActionInstrumentation enter and exit calls, and the
 * fragment reference is fixed when the listener is built.
 */
package com.ralvadex.carservice.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class EditCarClickListener implements View.OnClickListener {
    private final CarServiceEditCarFragment fragment;

    EditCarClickListener(CarServiceEditCarFragment carServiceEditCarFragment) {
        this.fragment = carServiceEditCarFragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.fragment.onSubmitClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
