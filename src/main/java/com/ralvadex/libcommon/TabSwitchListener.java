package com.ralvadex.libcommon;

/**
 * Told to switch the main page to the tab at position.
 */
public interface TabSwitchListener {
    void onSwitchTab(int position);
}
