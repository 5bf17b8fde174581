package com.ralvadex.libcommon.widgets.navigation;

/**
 * Told when a tab becomes selected.
 */
public interface OnTabSelectedListener {
    void onTabSelected(int position);
}
