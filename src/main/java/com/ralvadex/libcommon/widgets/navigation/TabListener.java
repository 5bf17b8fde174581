package com.ralvadex.libcommon.widgets.navigation;

/**
 * Told when a tab of a navigation bar is selected.
 */
public interface TabListener extends OnTabSelectedListener {
}
