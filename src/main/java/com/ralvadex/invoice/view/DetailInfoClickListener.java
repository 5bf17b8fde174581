/*
 * Click listener bound to one detail entry. It captures the detail view, a title, the detail bean
 * and a subtitle when it is built. On each tap it passes them, with the clicked view, to
 * onPictureClick, wrapped in the NBS enter and exit hooks.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.ralvadex.invoice.bean.InvoiceDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DetailInfoClickListener implements View.OnClickListener {
    private final InvoiceDetailInfoView view;
    private final String title;
    private final InvoiceDetailBean detailBean;
    private final String subtitle;

    DetailInfoClickListener(InvoiceDetailInfoView view, String title, InvoiceDetailBean detailBean, String subtitle) {
        this.view = view;
        this.title = title;
        this.detailBean = detailBean;
        this.subtitle = subtitle;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The argument order differs from the constructor's: here the title comes before the bean,
        // and the tapped view is passed last.
        view.onPictureClick(title, detailBean, subtitle, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
