package com.drarono.ycbaselib.net;

/**
 * How a request uses the response cache ("cun" = store).
 */
public enum CacheMethod {
    /** Always asks the network and stores each good answer; the stored one is used when the network fails. */
    ONLY_CUN,
    /** Answers from the store while it is younger than the cache time, otherwise asks the network and stores. */
    CUN_WITH_TIME
}
