/*
 * Click listener that keeps the context and ad given at construction and hands each tap to
 * EvaluationViewHelper.onAdClicked, between instrumentation enter and exit calls.
 */
package com.ralvadex.interaction_evaluation.adapter;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

@NBSInstrumented
final class AdClickListener implements View.OnClickListener {
    private final Context context;
    private final AdBean  adBean;

    AdClickListener(Context context, AdBean adBean) {
        this.context = context;
        this.adBean = adBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The helper acts only when the context is an Activity, so other contexts ignore the tap.
        EvaluationViewHelper.onAdClicked(context, adBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
