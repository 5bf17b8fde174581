package com.ralvadex.libcommon.model;

/**
 * The gray-release rules of the home page, the tab bar style and the news list.
 */
public class AndGrayModel {
    public HomePage homePage;
    public TabBarStyle tabBarStyle;
    public NewsList newsList;
}
