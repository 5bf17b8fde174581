package com.ralvadex.libcommon.widgets.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Turns a view click into a call carrying the bound dialog. If bind was never called, subclasses
 * receive null.
 */
public abstract class DialogClickListener implements View.OnClickListener {

    private Dialog dialog;

    /**
     * Each call replaces the previously bound dialog.
     */
    DialogClickListener bind(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    @Override
    public final void onClick(View v) {
        onClick(dialog);
    }

    public abstract void onClick(Dialog dialog);
}
