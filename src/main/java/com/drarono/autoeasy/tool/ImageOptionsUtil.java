package com.drarono.autoeasy.tool;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image display options that cache in memory and on disk; callers add their placeholders.
 */
public class ImageOptionsUtil {

    public static DisplayImageOptions.Builder newOptionsBuilder() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true);
    }
}
