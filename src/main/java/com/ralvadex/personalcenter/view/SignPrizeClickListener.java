/*
 * Binds one WelfareCover to a click: when the view is tapped it calls
 * SignPrizeViewNew.onCoverClick with that cover and the clicked view.
 */
package com.ralvadex.personalcenter.view;

import android.view.View;

import com.ralvadex.personalcenter.model.WelfareCover;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SignPrizeClickListener implements View.OnClickListener {
    private final SignPrizeViewNew prizeView;
    /**
     * The cover is fixed at construction, so onCoverClick learns which cover the tap belongs to
     * without inspecting the view.
     */
    private final WelfareCover cover;

    SignPrizeClickListener(SignPrizeViewNew signPrizeViewNew, WelfareCover welfareCover) {
        this.prizeView = signPrizeViewNew;
        this.cover = welfareCover;
    }

    @Override
   public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.prizeView.onCoverClick(this.cover, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
