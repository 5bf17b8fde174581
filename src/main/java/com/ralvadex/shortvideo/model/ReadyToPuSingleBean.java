/*
 * Bean with a single private flag, mSave2Album, and no accessors.
 */
package com.ralvadex.shortvideo.model;

public class ReadyToPuSingleBean {

    private boolean mSave2Album;
}
