/*
 * Click listener that passes its bound vendor and the clicked view to
 * VendorPopupWindow.openInquiry, bracketed by instrumentation enter and exit calls.
 */
package com.ralvadex.rongyun.widgets;

import android.view.View;

import com.ralvadex.rongyun.model.VendorBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class InquiryClickListener implements View.OnClickListener {

    private final VendorPopupWindow popup;
    private final VendorBean bean;

    /**
     * Popup and vendor are fixed at construction; every click passes the same bean.
     */
    InquiryClickListener(VendorPopupWindow popup, VendorBean bean) {
        this.popup = popup;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        popup.openInquiry(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
