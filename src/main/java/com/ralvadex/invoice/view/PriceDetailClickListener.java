/*
 * Click listener bound to one price detail. It captures the detail view, the detail bean, a title
 * and a subtitle when it is built. On each tap it passes them, with the clicked view, to
 * onLookDetailClick, wrapped in the NBS enter and exit hooks.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.ralvadex.invoice.bean.InvoiceDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PriceDetailClickListener implements View.OnClickListener {
    private final InvoicePriceDetailView detailView;
    private final InvoiceDetailBean detailBean;
    private final String title;
    private final String subtitle;

    PriceDetailClickListener(InvoicePriceDetailView detailView, InvoiceDetailBean detailBean, String title, String subtitle) {
        this.detailView = detailView;
        this.detailBean = detailBean;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The order matches the constructor (bean, title, subtitle), and the tapped view is added
        // last.
        detailView.onLookDetailClick(detailBean, title, subtitle, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
