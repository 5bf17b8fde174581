package com.ralvadex.libcommon.widgets.navigation;

/**
 * The app's collapsing title bar with tabs.
 */
public class SecondaryTitleStyle extends CollapsingTabTitleStyle {
}
