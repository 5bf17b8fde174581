package com.drarono.autoeasy.module.cartype.chat;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.drarono.autoeasy.tool.NotificationUtil;

import io.rong.push.notification.PushNotificationMessage;

/**
 * Shows a group chat's push in the notification bar: the group's name over the message, one
 * notice per group (a newer message replaces the older one).
 */
class GroupChatNotifier {

    private GroupChatNotifier() {
    }

    static void showNotification(Context context, PushNotificationMessage message) {
        NotificationCompat.Builder builder = NotificationUtil.createBuilder(message.getTargetUserName(),
                context.getApplicationInfo().icon);
        builder.setContentText(message.getPushContent());
        NotificationUtil.show(String.valueOf(message.getTargetId()).hashCode(), builder);
    }
}
