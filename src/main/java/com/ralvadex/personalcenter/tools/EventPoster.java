/*
 * Broadcasts user events, with postUserEvent wrapping the type and data in a UserEvent and posting
 * its JSON on BundleEventBus under code 1005. postFocusUserEvent posts the object itself on
 * greenrobot's default EventBus and its JSON on BundleEventBus under code 1006.
 */
package com.ralvadex.personalcenter.tools;

import com.ralvadex.personalcenter.model.FocusUserInfo;
import com.ralvadex.personalcenter.model.UserEvent;
import com.google.gson.Gson;
import com.drarono.bundleforbundle.event.BundleEventBus;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {
    public static void postUserEvent(int eventType, String data) {
        UserEvent event = new UserEvent(eventType, data);
        BundleEventBus.getInstance().post(1005, new Gson().toJson(event));
    }

    public static void postFocusUserEvent(FocusUserInfo info) {
        EventBus.getDefault().post(info);
        BundleEventBus.getInstance().post(1006, new Gson().toJson(info));
    }
}
