/*
 * Turns a user-scheduled reminder broadcast into a notification payload and hands it to the
 * push-message service. onReceive ignores intents whose action is not ACTION. Otherwise it reads
 * the alarm extras and fills an UmengPushSpy with a NotificationBody and a NotificationExtra. It
 * then serializes the object to JSON and starts UMengPushIntentService with that JSON under the
 * "body" extra.
 */
package com.drarono.autoeasy.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.push.umengpush.UMengPushIntentService;
import com.drarono.library.ylog.YLog;
import com.drarono.ycbaselib.tools.StringUtils;

/**
 * 类描述：用户设置的定时触发的推送广播接受者
 */
@Keep
public class AlarmBroaderReceiver extends BroadcastReceiver {

    /**
     * Action string the alarm intent must carry; onReceive compares it with the intent's action
     * through StringUtils.isEqual and drops any other broadcast.
     */
    public static final String ACTION = "com.drarono.autoeasy.alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 接收到广播,判断广播是否为要接收的广播,如果是就组装成推送消息交给推送服务，如果不是就跳过
        if (StringUtils.isEqual(ACTION, intent.getAction())) {
            String notificationId = intent.getStringExtra("alarm_notification_id");
            String title = intent.getStringExtra("alarm_notification_title");
            String content = intent.getStringExtra("alarm_notification_content");
            String scheme = intent.getStringExtra("alarm_notification_scheme");
            YLog.d("receive %s %s %s", title, content, scheme);
            UmengPushSpy pushSpy = new UmengPushSpy();
            pushSpy.body = new UmengPushSpy.NotificationBody();
            pushSpy.body.title = title;
            // Ticker and content are both built from the title alone, e.g. a title X gives
            // 您预约的《X》即将开始.
            pushSpy.body.ticker = "您预约的《" + title + "》即将开始";
            pushSpy.body.content = "您预约的《" + title + "》即将开始";
            pushSpy.extra = new UmengPushSpy.NotificationExtra();
            pushSpy.extra.notificationId = notificationId;
            // fastjson writes the public fields of the spy and its nested objects, so renaming a
            // field changes the key it gets in the JSON string.
            String body = JSONObject.toJSONString(pushSpy);
            Intent umengPushIntentService = new Intent(context, UMengPushIntentService.class);
            umengPushIntentService.putExtra("body", body);
            context.startService(umengPushIntentService);
        }
    }

    @Keep
    public static class UmengPushSpy {

        public NotificationBody body;

        public int random_min;

        /**
         * msg_id is the time the object is built, in milliseconds, turned into a string.
         */
        public String msg_id = String.valueOf(System.currentTimeMillis());

        public String display_type = "notification";

        public String alias = "";

        public NotificationExtra extra;

        public static class NotificationBody {
            public String title;
            public String ticker;
            public String content;
            public String activityName = WatchLiveActivtiy.class.getName();
            public String afterOpen = "go_activity";
            public String sound = "true";
            public String vibrate = "true";
            public String lights = "true";
        }

        public static class NotificationExtra {
            public String notificationId;
            public String mode = "1";
        }

    }

}
