package com.drarono.autoeasy.tool;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;

import com.drarono.autoeasy.AutoEasyApplication;

/**
 * Status-bar notices of background work (e.g. a post being uploaded): a builder with the text
 * and icon, shown and cancelled by id.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "publish";

    private NotificationUtil() {
    }

    public static NotificationCompat.Builder createBuilder(@StringRes int textRes, @DrawableRes int icon) {
        return createBuilder(AutoEasyApplication.getInstance().getString(textRes), icon);
    }

    public static NotificationCompat.Builder createBuilder(String text, @DrawableRes int icon) {
        Context context = AutoEasyApplication.getInstance();
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(text)
                .setAutoCancel(true);
    }

    public static void show(int id, NotificationCompat.Builder builder) {
        NotificationManager manager = manager();
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(id, builder.build());
    }

    public static void cancel(int id) {
        NotificationManager manager = manager();
        if (manager != null) {
            manager.cancel(id);
        }
    }

    private static NotificationManager manager() {
        return (NotificationManager) AutoEasyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
