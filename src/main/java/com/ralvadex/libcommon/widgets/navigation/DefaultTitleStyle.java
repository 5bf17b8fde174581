package com.ralvadex.libcommon.widgets.navigation;

/**
 * The app's plain title bar, without tabs.
 */
public class DefaultTitleStyle extends TitleNavigationStyle {
}
