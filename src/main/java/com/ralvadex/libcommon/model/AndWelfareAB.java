package com.ralvadex.libcommon.model;

/**
 * The welfare switch of the A/B config.
 */
public class AndWelfareAB {
    public boolean open;
}
