package com.ralvadex.libcommon.model;

/**
 * The gray-release rule of the permanent floating window switch.
 */
public class PermanentWindowModel extends IAbTest {
}
