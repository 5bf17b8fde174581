package com.ralvadex.libcommon.widgets.navigation;

/**
 * The app's title bar with its tabs in the bar.
 */
public class PrimaryTitleStyle extends TabTitleNavigationStyle {
}
