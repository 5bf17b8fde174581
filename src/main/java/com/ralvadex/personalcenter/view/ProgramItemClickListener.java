/*
 * Calls ProgramView.onContentClick with the ProgramBean given at construction and the clicked
 * view, wrapped in NBSActionInstrumentation enter and exit hooks.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.ralvadex.personalcenter.model.ProgramBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ProgramItemClickListener implements View.OnClickListener {

    /**
     * The bean is final, so each item needs its own listener instance to report the right bean.
     */
    private final ProgramBean bean;
    private final ProgramView programView;

    ProgramItemClickListener(ProgramView programView, ProgramBean bean) {
        this.programView = programView;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        programView.onContentClick(bean, v);

        NBSActionInstrumentation.onClickEventExit();
    }
}
