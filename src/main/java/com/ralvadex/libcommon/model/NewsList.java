package com.ralvadex.libcommon.model;

/**
 * The gray-release rule of the gray news list switch.
 */
public class NewsList extends IAbTest {
}
