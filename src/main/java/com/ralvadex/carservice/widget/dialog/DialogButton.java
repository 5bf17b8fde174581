/*
 * Subclasses supply the text; a null listener and a color of -1 select the dialog's defaults.
 */
package com.ralvadex.carservice.widget.dialog;

public abstract class DialogButton {
    public abstract String getText();

    public DialogClickListener getClickListener() {
        return null;
    }

    public int getTextColor() {
        return -1;
    }
}
