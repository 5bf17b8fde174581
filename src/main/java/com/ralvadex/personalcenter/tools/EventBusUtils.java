package com.ralvadex.personalcenter.tools;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：EventBus工具类
 */
public class EventBusUtils {

    /**
     * Register a event that handle event listener.
     */
    public static void register(Object object) {
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    /**
     * Unregister a event the handle data listener.
     */
    public static void unregister(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }
}
