package com.ralvadex.libcommon.widgets.dialog;

/**
 * A dialog button: its text, and what a click does. A null listener means the button only
 * closes the dialog.
 */
public abstract class DialogButton {

    public abstract String text();

    /** The text colour; 0 keeps the dialog's own. */
    public int textColor() {
        return 0;
    }

    public DialogClickListener clickListener() {
        return null;
    }
}
