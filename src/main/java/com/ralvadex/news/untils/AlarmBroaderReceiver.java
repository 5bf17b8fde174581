/*
 * Turns an alarm broadcast into a local push message. When the action equals ACTION, it reads the
 * title and scheme extras and wraps them in a PushSpy whose title and subtitle both say the booked
 * item is about to start. It then serialises the object with Gson and passes the JSON to
 * PushHelper.send. @Keep stops code shrinking from removing or renaming the class.
 */
package com.ralvadex.news.untils;

import push.PushHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.ralvadex.news.model.PushSpy;
import com.google.gson.Gson;

@Keep
public class AlarmBroaderReceiver extends BroadcastReceiver{

    public static final String ACTION = "com.ralvadex.news.alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any Throwable is caught and printed, so a bad intent or a failed send cannot crash the
        // receiver.
        try {
            if (TextUtils.equals(ACTION, intent.getAction())) {
                String id = intent.getStringExtra("alarm_notification_id");
                String title = intent.getStringExtra("alarm_notification_title");
                String content = intent.getStringExtra("alarm_notification_content");
                String scheme = intent.getStringExtra("alarm_notification_scheme");

                PushSpy spy = new PushSpy();
                spy.aps = new PushSpy.ApsBean();
                spy.aps.alert = new PushSpy.ApsBean.AlertBean();
                spy.aps.alert.title = title;
                spy.aps.alert.subtitle = "您预约的《" + title + "》即将开始";
                spy.aps.alert.title = "您预约的《" + title + "》即将开始";
                spy.extra = new PushSpy.ExtraBean();
                spy.extra.schemaurl = scheme;
                spy.extra.showtype = "1";
                Gson gson = new Gson();
                PushHelper.send(context, gson.toJson(spy), null, null);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
