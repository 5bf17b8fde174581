/*
 * Builds an ongoing notification with a custom layout that shows a required title and image plus
 * optional content, reduction, price and red-packet marker. Callers get an instance from create,
 * chain the setters, then call showDefault or showWithCallback. The image is fetched from imageUrl
 * asynchronously, and the notification is built on the main thread once the fetch succeeds or
 * fails, then handed to a NotifyCallback. The tag "yc_on_going_tag_car" with id 10001 is reused
 * for posting, for the cancel button intent and for the content intent, so posting again replaces
 * the shown notification.
 */
package com.drarono.viewmodel.push.notification;

import io.reactivex.functions.Consumer;

import presenter.DeviceUtils;
import presenter.ImageLoadHelper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.R;

public class OnGoingCarNotification extends BaseNotification {

    /**
     * Created once in the constructor and changed in place by every show call, so each call
     * overwrites the visibility, text and padding left by the previous one.
     */
    private final RemoteViews remoteViews;
    private String imageUrl;
    private String title;
    private String content;
    private String detail;
    private String reduction;
    private boolean hasRedPacket;
    private String price;

    /**
     * Used both as the builder's content text and as tv_content; null or empty hides tv_content.
     */
    public OnGoingCarNotification setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Carried only into the content intent on tap and into the log line; it is not drawn in the
     * layout.
     */
    public OnGoingCarNotification setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    /**
     * Null or empty hides tv_reduction.
     */
    public OnGoingCarNotification setReduction(String reduction) {
        this.reduction = reduction;
        return this;
    }

    public OnGoingCarNotification setRedPacket(boolean hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
        return this;
    }

    public OnGoingCarNotification setPrice(String price) {
        this.price = price;
        return this;
    }

    /**
     * Private; instances come from create. Title and imageUrl are required: each show call returns
     * without building anything if either is empty.
     */
    private OnGoingCarNotification(Context context, String imageUrl, String title) {
        super(context);
        channelId = ChannelInfo.ChannelId.ONGOING_CHANNEL_ID;
        this.context = context;
        this.title = title;
        this.imageUrl = imageUrl;
        this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.viewmodel_layout_on_going_car);
    }

    public static OnGoingCarNotification create(Context context, String imageUrl, String title) {
        return new OnGoingCarNotification(context, imageUrl, title);
    }

    /**
     * Posts only when the image loads; on failure the built notification is dropped, so nothing is
     * shown.
     */
    @SuppressLint("CheckResult")
    public void showDefault() {
        showWithCallback(new NotifyCallback() {

            @Override
            public void onNotificationReady(Notification notification) {
                notificationManager.notify("yc_on_going_tag_car", 10001, notification);
            }

            @Override
            public void onNotificationFailed(Notification notification) {
            }
        });
    }

    @SuppressLint("CheckResult")
    public void showWithCallback(final NotifyCallback callback) {
        // The early return also means neither callback method is ever invoked for this call.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(imageUrl)) {
            Logger.log(TAG, "show on going notify title or icon is empty");
            return;
        }

        final NotificationCompat.Builder builder = createBuilder()
                .setOngoing(true)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(content);
        // VISIBILITY_SECRET keeps the notification off the secure lock screen; the setter is only
        // called on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        }
        // Tablets hide the image and use 0dp left padding on the title and content rows; other
        // devices show the image and use 11dp.
        remoteViews.setViewVisibility(R.id.iv_img, DeviceUtils.isTablet() ? View.GONE : View.VISIBLE);
        final int padding = DensityUtils2.dp2px(DeviceUtils.isTablet() ? 0F : 11F);
        remoteViews.setViewPadding(R.id.ll_title, padding,0,0,0);
        remoteViews.setViewPadding(R.id.ll_content, padding,0,0,0);
        remoteViews.setViewVisibility(R.id.tv_reduction, TextUtils.isEmpty(reduction) ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.tv_red_packet, hasRedPacket ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.tv_content, TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.tv_price, TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_content, content);
        remoteViews.setTextViewText(R.id.tv_reduction, reduction);
        remoteViews.setTextViewText(R.id.tv_price, price);
        // The cancel button gets its own pending intent with the same tag, id and type as the
        // content intent.
        remoteViews.setOnClickPendingIntent(R.id.fl_cancel, getPendingIntent(context, "yc_on_going_tag_car", 10001, "NOTIFY_TYPE_CAR"));
        // The bitmap is fetched off the calling flow and observed on the main thread, so the
        // RemoteViews updates, the build and the callback all run there.
        ImageLoader.load(imageUrl,true).fetchBitmap(context).observeOn(SchedulerUtils.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        ImageLoadHelper.markLoaded();
                        Logger.log(TAG, "show on going notify: " + detail);
                        remoteViews.setImageViewBitmap(R.id.iv_img, bitmap);
                        Notification notification = builder
                                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                                .setCustomContentView(remoteViews)
                                .build();
                        // contentIntent is set on the built Notification object itself, after
                        // build, and carries detail.
                        notification.contentIntent = getContentPendingIntent(context, detail, "yc_on_going_tag_car", 10001, "NOTIFY_TYPE_CAR");
                        callback.onNotificationReady(notification);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Failure path builds the same notification but never sets iv_img, so the
                        // image view gets no new bitmap.
                        Logger.log(TAG, "show on going notify throw: " + imageUrl);
                        e.printStackTrace();
                        Notification notification = builder
                                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                                .setCustomContentView(remoteViews)
                                .build();
                        notification.contentIntent = getContentPendingIntent(context, detail, "yc_on_going_tag_car", 10001, "NOTIFY_TYPE_CAR");
                        callback.onNotificationFailed(notification);
                    }
                });
    }

    /**
     * Both methods receive a fully built notification; the caller decides whether to post it, and
     * onNotificationFailed means it has no loaded image.
     */
    public interface NotifyCallback {
        void onNotificationReady(Notification notification);
        void onNotificationFailed(Notification notification);
    }
}
