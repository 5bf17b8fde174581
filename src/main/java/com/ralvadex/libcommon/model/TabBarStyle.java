package com.ralvadex.libcommon.model;

/**
 * The gray-release rule of the tab bar style switch.
 */
public class TabBarStyle extends IAbTest {
}
