/*
 * Forwards every click to the dialog's onCloseClick with the clicked view, so the dialog handles
 * its own closing.
 */
package com.ralvadex.personalcenter.tools;

import android.view.View;

final class BottomDialogClickListener implements View.OnClickListener {
    private final ContentBottomDialog dialog;

    BottomDialogClickListener(ContentBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onCloseClick(v);
    }
}
