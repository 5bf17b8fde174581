/*
 * Saves and loads one notification timestamp, as a long, under a single key in the MsgCenterBundle
 * cache.
 */
package com.ralvadex.msgcenter.utils;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.msgcenter.MsgCenterBundle;

/**
 * 读写缓存中的通知时间
 */
public class NotifyTimePrefs {
    private static final String NOTIFY_TIME_KEY = "sp_key_notify_time";

    public static void saveNotifyTime(long time){
        CacheManager.getInstance(MsgCenterBundle.class)
                .putLong(NOTIFY_TIME_KEY,time);
    }

    public static long getNotifyTime(){
        // Returns 0L when nothing has been saved yet.
        return CacheManager.getInstance(MsgCenterBundle.class)
                .getLong(NOTIFY_TIME_KEY,0L);
    }
}
