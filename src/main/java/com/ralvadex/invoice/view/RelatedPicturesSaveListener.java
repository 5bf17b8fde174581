/*
 * Click listener that captures a pictures view and three strings (title, subtitle, extra) when it
 * is built. On each tap it passes them, with the clicked view, to openAlbumQuinary, wrapped in the
 * NBS enter and exit hooks.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RelatedPicturesSaveListener implements View.OnClickListener {
    private final InvoiceRelatedPicturesView picturesView;
    private final String title;
    private final String subtitle;
    private final String extra;

    RelatedPicturesSaveListener(InvoiceRelatedPicturesView picturesView, String title, String subtitle, String extra) {
        this.picturesView = picturesView;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The strings keep their constructor order. Its two sibling listeners differ only in
        // calling openAlbumTertiary or openAlbumSecondary.
        picturesView.openAlbumQuinary(title, subtitle, extra, v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
