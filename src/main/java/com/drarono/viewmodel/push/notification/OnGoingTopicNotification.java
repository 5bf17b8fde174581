package com.drarono.viewmodel.push.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralvadex.libcommon.tools.Logger;
import com.drarono.viewmodel.R;

/**
 * Ongoing notification with two hot topics; tapping a topic opens its scheme, the close area
 * turns the news notification off. Both topics must be set before show.
 */
public class OnGoingTopicNotification extends BaseNotification {

    private static final String NOTIFY_TAG = "yc_on_going_tag_news";
    private static final int NOTIFY_ID = 10002;
    private static final String NOTIFY_TYPE = "NOTIFY_TYPE_NEWS";

    private final RemoteViews remoteViews;
    private String firstName;
    private String firstScheme;
    private String secondName;
    private String secondScheme;

    private OnGoingTopicNotification(Context context) {
        super(context);
        channelId = ChannelInfo.ChannelId.ONGOING_CHANNEL_ID;
        this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.viewmodel_layout_on_going_topic);
    }

    public static OnGoingTopicNotification create(Context context) {
        return new OnGoingTopicNotification(context);
    }

    public OnGoingTopicNotification setFirstTopic(String name, String scheme) {
        this.firstName = name;
        this.firstScheme = scheme;
        return this;
    }

    public OnGoingTopicNotification setSecondTopic(String name, String scheme) {
        this.secondName = name;
        this.secondScheme = scheme;
        return this;
    }

    public void show() {
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(secondName)) {
            Logger.log(TAG, "show on going topic notify: topic name is empty");
            return;
        }
        NotificationCompat.Builder builder = createBuilder()
                .setOngoing(true)
                .setTicker(firstName)
                .setContentTitle(firstName)
                .setContentText(secondName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        }
        remoteViews.setTextViewText(R.id.tv_topic_first, firstName);
        remoteViews.setTextViewText(R.id.tv_topic_second, secondName);
        // Each topic gets its own request code (id * 2), so the two taps open different schemes.
        remoteViews.setOnClickPendingIntent(R.id.tv_topic_first,
                getContentPendingIntent(context, firstScheme, NOTIFY_TAG, NOTIFY_ID, NOTIFY_TYPE));
        remoteViews.setOnClickPendingIntent(R.id.tv_topic_second,
                getContentPendingIntent(context, secondScheme, NOTIFY_TAG, NOTIFY_ID + 1, NOTIFY_TYPE));
        remoteViews.setOnClickPendingIntent(R.id.fl_cancel, getPendingIntent(context, NOTIFY_TAG, NOTIFY_ID, NOTIFY_TYPE));
        Notification notification = builder
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .build();
        notification.contentIntent = getContentPendingIntent(context, firstScheme, NOTIFY_TAG, NOTIFY_ID, NOTIFY_TYPE);
        notificationManager.notify(NOTIFY_TAG, NOTIFY_ID, notification);
    }
}
