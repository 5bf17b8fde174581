package com.ralvadex.libcommon.widgets.navigation;

/**
 * Told just before a tab becomes selected.
 */
public interface OnTabPreSelectedListener {
    void onTabPreSelected(int position);
}
