/*
 * Pairs a RefuelExtraBean.FirstPopup with RefuelListFragment. On click it passes that popup and
 * the clicked view to the fragment's onFirstPopupJumpClick. The call is wrapped in NetworkBench
 * click enter and exit hooks.
 */
package com.ralvadex.carservice.view.activity;

import android.view.View;

import com.ralvadex.carservice.bean.RefuelExtraBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RefuelFirstPopupClickListener implements View.OnClickListener {
    private final RefuelListFragment fragment;
    private final RefuelExtraBean.FirstPopup popup;

    RefuelFirstPopupClickListener(RefuelListFragment fragment, RefuelExtraBean.FirstPopup popup) {
        this.fragment = fragment;
        // The popup is captured at construction, so every click on this listener passes on the
        // same popup.
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        this.fragment.onFirstPopupJumpClick(popup, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
