package com.ralvadex.libcommon.filecache.rxcache.data;

/**
 * Where a cached request's value came from: the network or the stored copy.
 */
public enum ResultFrom {
    Remote,
    Disk
}
