/*
 * Registers and unregisters subscribers on the default EventBus only when needed. Repeated calls
 * with the same object therefore keep a single registration, and EventBus is never asked to
 * register the same object twice.
 */
package com.ralvadex.interaction.forum.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void register(Object object) {
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    public static void unregister(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }
}
