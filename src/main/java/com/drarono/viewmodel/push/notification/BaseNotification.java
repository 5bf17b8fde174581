package com.drarono.viewmodel.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Common ground of the app's own notifications: the channel, the builder and the pending intents.
 * Both intents open the app's launch screen, which reads the extras (notify_tag, notify_id,
 * EXTRA_NOTIFY_TYPE, and extra_cancel_notify for the close button or EXTRA_JUMP_SCHEME for the
 * page to open).
 */
public abstract class BaseNotification {

    protected static final String TAG = "YCBaseNotification";

    protected Context context;
    protected String channelId;
    protected NotificationManager notificationManager;

    protected BaseNotification(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A builder on this notification's channel (created on first use from Android 8 on), with the
     * app's icon.
     */
    protected NotificationCompat.Builder createBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon);
    }

    /** Opens the launch screen with the close flag: the notification is dismissed, nothing opens. */
    protected PendingIntent getPendingIntent(Context context, String tag, int id, String type) {
        Intent intent = launchIntent(context, tag, id, type);
        intent.putExtra("extra_cancel_notify", true);
        return PendingIntent.getActivity(context, id * 2 + 1, intent, flags());
    }

    /** Opens the launch screen, which goes on to the given scheme. */
    protected PendingIntent getContentPendingIntent(Context context, String scheme, String tag, int id, String type) {
        Intent intent = launchIntent(context, tag, id, type);
        intent.putExtra("EXTRA_JUMP_SCHEME", scheme);
        return PendingIntent.getActivity(context, id * 2, intent, flags());
    }

    public static void cancel(Context context, String tag, int id) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(tag, id);
        }
    }

    private static Intent launchIntent(Context context, String tag, int id, String type) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
            intent.setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notify_tag", tag);
        intent.putExtra("notify_id", id);
        intent.putExtra("EXTRA_NOTIFY_TYPE", type);
        return intent;
    }

    private static int flags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
