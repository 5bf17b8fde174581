package com.drarono.autoeasy.tool;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Reminders of coming lives: at the given time the live's link is opened. Each reminder is
 * remembered by its id, title and link, so that it is not set twice.
 */
public class AlarmHelper {

    private static final String KEY_PREFIX = "live_alarm_";

    private final Context context;

    public AlarmHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    private static String key(String id, String title, String url) {
        return KEY_PREFIX + id + "_" + (title + url).hashCode();
    }

    public boolean hasAlarm(String id, String title, String description, String url) {
        return PreferenceUtil.getBoolean(key(id, title, url), false);
    }

    /**
     * triggerAtMillis: when the reminder goes off (wall clock time).
     */
    public void addAlarm(long triggerAtMillis, String id, String title, String description, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, description);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, key(id, title, url).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
        PreferenceUtil.put(key(id, title, url), true);
    }
}
