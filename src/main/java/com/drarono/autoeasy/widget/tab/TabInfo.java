package com.drarono.autoeasy.widget.tab;

import android.view.View;

/**
 * A bottom tab of the main page: its view and the states the tab bar drives.
 */
public interface TabInfo {

    View getView();

    void setAnimRes(TabAnimation animation);

    void setAnimProgress(float progress);

    /**
     * Plays the select animation from its start.
     */
    void playSelectAnim();

    void setTabSelected(boolean selected);

    /**
     * Shows the selected state without animating.
     */
    void showSelected();

    void setUnselected();

    /**
     * Loops the animation until stopLoading.
     */
    void startLoading();

    void stopLoading();

    /**
     * The red dot that marks news on the tab.
     */
    void showPoint();

    void hidePoint();
}
