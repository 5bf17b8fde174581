/*
 * Click listener that passes its three fixed keys and the clicked view to openAlbumSenary on the
 * InvoiceRelatedPicturesView it was built with. The keys never change after construction.
 */
package com.ralvadex.invoice.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RelatedPicturesClickListener implements View.OnClickListener {
    private final String keyOne;
    private final String keyThree;
    private final String keyTwo;
    private final InvoiceRelatedPicturesView pictureView;

    RelatedPicturesClickListener(InvoiceRelatedPicturesView pictureView, String keyOne, String keyTwo, String keyThree) {
        this.pictureView = pictureView;
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The enter and exit instrumentation calls wrap the forwarded call, and exit is reached
        // only if it returns normally.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.pictureView.openAlbumSenary(this.keyOne, this.keyTwo, this.keyThree, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
