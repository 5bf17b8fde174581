/*
 * Click listener for a car detail image in the difference-config list. It keeps the adapter, the
 * clicked image bean and the config list from bind time, so a tap reports the values that were
 * bound.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.DifferenceCarConfigDTOList;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarDetailImageBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DiffConfigCarDetailImageClickListener implements View.OnClickListener {
    private final DiffConfigDetailImageAdapter adapter;
    private final MultyTypeDiffConfigCarDetailImageBean carDetailImageBean;
    private final DifferenceCarConfigDTOList list;

    DiffConfigCarDetailImageClickListener(DiffConfigDetailImageAdapter adapter, MultyTypeDiffConfigCarDetailImageBean carDetailImageBean, DifferenceCarConfigDTOList list) {
        this.adapter = adapter;
        this.carDetailImageBean = carDetailImageBean;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the forwarded click so the instrumentation can time it.
        // Exit runs only if the adapter call returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The adapter, not this listener, decides what a tap does. This class only carries the
        // three values to it.
        adapter.onImageDetailClick(carDetailImageBean, list, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
