/*
 * Pairs a RefuelExtraBean.DetainPopup with RefuelListFragment. On click it hands that popup and
 * the clicked view to the fragment's onDetainRetry. The call sits inside NetworkBench click enter
 * and exit hooks.
 */
package com.ralvadex.carservice.view.activity;

import android.view.View;

import com.ralvadex.carservice.bean.RefuelExtraBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelDetainPopupClickListener implements View.OnClickListener {
    private final RefuelListFragment fragment;
    private final RefuelExtraBean.DetainPopup popup;

    RefuelDetainPopupClickListener(RefuelListFragment fragment, RefuelExtraBean.DetainPopup popup) {
        this.fragment = fragment;
        // The popup is captured at construction; later changes to the fragment's data do not
        // change what this listener passes on.
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        this.fragment.onDetainRetry(popup, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
