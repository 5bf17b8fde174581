package com.ralvadex.libcommon.model;

/**
 * The Flutter switch of the A/B config.
 */
public class AndFlutterAB {
    public boolean open;
}
