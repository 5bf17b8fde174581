package com.ralvadex.libcommon.model;

/**
 * A gray-release rule of the A/B config: the device id character at index, read as a hex
 * digit, must be at most gray for the switch to be on.
 */
public abstract class IAbTest {
    public int index;
    public int gray;
}
