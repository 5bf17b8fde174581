package com.ralvadex.libcommon.widgets.dialog;

/**
 * A row of an action list or alert; the same as a DialogButton.
 */
public abstract class DialogAction extends DialogButton {
}
