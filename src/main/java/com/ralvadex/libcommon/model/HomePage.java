package com.ralvadex.libcommon.model;

/**
 * The gray-release rule of the gray home page switch.
 */
public class HomePage extends IAbTest {
}
