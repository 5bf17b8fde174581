/*
 * Forwards a tap to the pictures view's openAlbumQuaternary, passing the clicked view along with
 * the title, tag and url captured at construction, wrapped in the instrumentation agent's click
 * enter and exit hooks.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PictureClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click on the view replays the same three values.
     */
    private final String title, tag, url;
    private final InvoiceRelatedPicturesView picturesView;

    PictureClickListener(InvoiceRelatedPicturesView picturesView, String title, String tag, String url) {
        this.picturesView = picturesView;
        this.title = title;
        this.tag = tag;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        picturesView.openAlbumQuaternary(title, tag, url, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
