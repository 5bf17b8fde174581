package com.drarono.autoeasy.tool;

import android.content.Context;

import com.drarono.autoeasy.push.mipush.MiPushUtil;
import com.umeng.message.PushAgent;

/**
 * The device's push settings: push on or off and the night-time do-not-disturb window, kept in
 * the preferences ("toggle_push", "toggle_disturb") and applied to the push clients.
 */
public class DeviceHelper {

    private final Context context;

    public DeviceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Applies the saved settings when the app starts. */
    public static void init(Context context) {
        updateNotificationSettings(context);
    }

    /** Applies the saved do-not-disturb setting to the push receive window. */
    public static void updateNotificationSettings(Context context) {
        if (PreferenceUtil.getBoolean("toggle_push", true)) {
            MiPushUtil.getInstance(context.getApplicationContext()).setReceiveTime();
        }
    }

    /** The push registration id of this device, "" before registration. */
    public String getDeviceToken() {
        String token = PushAgent.getInstance(context).getRegistrationId();
        return token == null ? "" : token;
    }

    public void resumePush() {
        MiPushUtil.getInstance(context).enableWholeMiPush();
    }

    public void stopPush() {
        MiPushUtil.getInstance(context).disableWholeMiPush();
    }

    /** Turns on do-not-disturb from start to end; the push clients use their night window. */
    public void setNoDisturbTime(int startHour, int startMinute, int endHour, int endMinute) {
        PreferenceUtil.put("no_disturb_time", startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);
        MiPushUtil.getInstance(context).startNoDisturbModel();
    }

    public void clearNoDisturbTime() {
        PreferenceUtil.remove("no_disturb_time");
        MiPushUtil.getInstance(context).closeNoDisturbModel();
    }
}
