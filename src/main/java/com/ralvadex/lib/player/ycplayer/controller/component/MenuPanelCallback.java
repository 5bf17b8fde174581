/*
 * Declares the menu panel's contract: turning the menu on and reading whether it shows, item
 * selection, quality-switch tips and brightness and volume percent updates, plus four integer item
 * flags.
 */
package com.ralvadex.lib.player.ycplayer.controller.component;

public interface MenuPanelCallback {
    int FLAG_COLLECT = 2;
    int FLAG_REPORT = 4;
    int FLAG_DISLIKE = 6;
    int FLAG_AIRPLAY = 8;

    void setMenuEnabled(boolean enabled);

    boolean isMenuShowing();

    void onPanelShow();

    void updateMenuSelection(int face, boolean selected);

    void showQualitySwitching(String qualityName);

    void showQualityTip(String qualityName);

    void hideQualityTip();

    void onBrightnessChanged(int percent);

    void onVolumeChanged(int percent);
}
