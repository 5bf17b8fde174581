package com.ralvadex.lib.player.ycplayer.widget;

/**
 * One button of the QualityChangeDialog: its text, its text colour (-1 keeps the default) and
 * what a click does (null dismisses the dialog).
 */
public interface QualityOption {
    String getText();

    int getTextColor();

    DialogClickListener getClickListener();
}
