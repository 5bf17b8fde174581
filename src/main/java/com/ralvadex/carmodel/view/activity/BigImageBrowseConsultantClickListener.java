/*
 * Forwards a click to BigImageBrowseActivity.onConsultantClick together with the ConsultantBean
 * chosen at construction, letting one activity method serve many consultant views, each with its
 * own listener.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.ralvadex.carmodel.bean.SerialSaleConsultBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class BigImageBrowseConsultantClickListener implements View.OnClickListener {

    private final BigImageBrowseActivity activity;
    /**
     * Passed through untouched, null included; the listener never reads its contents.
     */
    private final SerialSaleConsultBean.ConsultantBean consultant;

    BigImageBrowseConsultantClickListener(BigImageBrowseActivity activity, SerialSaleConsultBean.ConsultantBean consultant) {
        this.activity = activity;
        this.consultant = consultant;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onConsultantClick(consultant, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
