/*
 * Forwards every click to the dialog's onListCloseClick with the clicked view; the dialog it holds
 * is fixed at construction.
 */
package com.ralvadex.personalcenter.tools;

import android.view.View;

final class BottomDialogSecondaryClickListener implements View.OnClickListener {
    private final ContentBottomDialog dialog;

    BottomDialogSecondaryClickListener(ContentBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onListCloseClick(v);
    }
}
