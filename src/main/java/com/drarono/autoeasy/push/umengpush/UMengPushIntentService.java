/*
 * Receives Umeng push payloads and decides how each one is shown. onMessage parses the "body" JSON
 * into a UMessage, runs preHandleMessage for the price-reminder and message-count side effects,
 * and logs receipt analytics in setEventAgent. It then either opens PushDialogActivity or posts
 * its own system notification. That notification's click and dismiss PendingIntents go to the
 * library's NotificationProxyBroadcastReceiver and carry the raw message. Any exception inside
 * onMessage is logged and the message is dropped.
 */
package com.drarono.autoeasy.push.umengpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Process;
import android.support.annotation.Keep;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.NotificationProxyBroadcastReceiver;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.event.MessageEvent;
import com.drarono.autoeasy.push.PushDialogActivity;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.utils.accounts.PriceCountReporter;
import com.drarono.ycbaselib.net.MultiprocessSharedPreferences;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能: 继承UmengMessageService 很重要
 */
@Keep
@NBSInstrumented
public class UMengPushIntentService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        LogUtil.debug("umeng_push", "~~UMengPushIntentService onMessage()~~");

        // The process, thread and user ids are gathered only for the debug log line below.
        long pid = Process.myPid();
        long tid = Process.myTid();
        long uid = Process.myUid();
        LogUtil.debug("mylog", "进程pid: " + pid + ", 线程tid: " + tid + ", 用户uid: " + uid);

        try {
            //可以通过body取得消息体
            String message = intent.getStringExtra("body");
            LogUtil.debug("umeng_push", "message = " + message);

            // A null or malformed body throws here; the catch below logs it, so nothing is shown.
            JSONObject jsonMsg = NBSJSONObjectInstrumentation.init(message);
            UMessage msg = new UMessage(jsonMsg);
            // 先处理报价提醒
            preHandleMessage(context, msg);

            // Receipt is logged before display, whichever display path is taken.
            setEventAgent(msg);


            // Only a showtype of exactly "1" can lead to a dialog. Missing extras or any other
            // showtype always produce a notification.
            if (msg.extra != null && !msg.extra.isEmpty() && TextUtils.equals((String) msg.extra.get("showtype"), "1")) { // 只弹出对话框
                LogUtil.debug("umeng_push", "showtype = 1");
                // The dialog is used only while the app is in the foreground and the launch flag
                // read by isADLaunch is not "1". Otherwise the same message goes to the
                // notification bar.
                if (ResourceUtils.isAppForeground(context) && !isADLaunch(context)) { // 前台  没有运行ADActivity
                    LogUtil.debug("umeng_push", "onMessage app在前台 没有运行ADActivity 对话框");
                    showDialog(message);
                } else { // app在后台或广告页 同步通知栏
                    LogUtil.debug("umeng_push", "onMessage app关闭or在后台 通知栏");
                    showNotification(context, msg);
                }
            } else { // 其他类型 小伙伴等 通知到通知栏
                LogUtil.debug("umeng_push", "onMessage 其他类型 系统消息 小伙伴等 只通知栏");
                showNotification(context, msg);
            }
        } catch (Exception e) {
            Log.e("umeng_push", e.getMessage());
        }
    }

    /**
     * These in-app page class names are matched exactly in setEventAgent to choose an analytics
     * push type and the extra that holds the id.
     */
    private static final String NEWS_ACTIVITY = "com.drarono.autoeasy.module.news.HeadLineNewsDetailActivity";
    private static final String CHEYOU_ACTIVITY = "com.drarono.autoeasy.module.cheyou.CheyouDetialActivity";
    private static final String H5_ACTIVITY = "com.drarono.autoeasy.module.cartype.MobileSiteActivity";
    private static final String USER_MESSAGE_ACTIVITY = "com.drarono.autoeasy.module.user.UserMessageFragmentActivity";
    private static final String FEED_BACK = "com.drarono.autoeasy.module.user.FeedBackDetailActivity";
    private static final String NEWS_LIVE = "com.drarono.autoeasy.module.news.WatchLiveActivtiy";
    private static final String VIOLATION_QUERY = "com.drarono.autoeasy.module.usecar.CheckViolationResultListActivity";

    private void setEventAgent(UMessage msg) {
        // Messages with no activity are not logged at all.
        if (msg == null || TextUtils.isEmpty(msg.activity)) return;

        String activity = msg.activity.trim();
        String pushType = "";
        String id = "";
        String url = "";
        // With null extras nothing is logged, even for a known page.
        if (msg.extra != null) {
            if (activity.startsWith("com.drarono.autoeasy")) { // 应用内页面
                if (TextUtils.equals(activity, NEWS_ACTIVITY)) {
                    pushType = "news";
                    id = msg.extra.get("newsid");
                } else if (TextUtils.equals(activity, CHEYOU_ACTIVITY)) {
                    pushType = "cheyou";
                    id = msg.extra.get("topicid");
                } else if (TextUtils.equals(activity, H5_ACTIVITY)) {
                    pushType = "h5";
                    id = msg.extra.get("actionid");
                    url = msg.extra.get("ad_url");
                } else if (TextUtils.equals(activity, USER_MESSAGE_ACTIVITY)) {
                    pushType = "msg";
                    id = msg.extra.get("actionid");
                    url = msg.extra.get("ad_url");
                } else if (TextUtils.equals(activity, NEWS_LIVE)) {
                    pushType = "live";
                    id = msg.extra.get("id");
                } else if (TextUtils.equals(activity, FEED_BACK)) {
                    pushType = "feedback";
                    id = msg.extra.get("feedbackid");
                } else if (TextUtils.equals(activity, VIOLATION_QUERY)) {
                    pushType = "Illegalselect";
                    id = "";
                }

                // A non-empty pushtype extra overrides the derived type. For example,
                // NEWS_ACTIVITY with pushtype "promo" logs "promo", with the id still taken from
                // newsid.
                pushType = TextUtils.isEmpty(msg.extra.get("pushtype")) ? pushType : msg.extra.get("pushtype");
                // The id falls back to 0 when it is missing or not an integer, so newsid "abc" is
                // logged as 0.
                int tmpId = 0;
                if (!TextUtils.isEmpty(id)) {
                    try {
                        tmpId = Integer.parseInt(id);
                    } catch (Exception e) {
                    }
                }
                // The final argument is 0, marking receipt. The click handler logs the same push
                // with 1.
                AnalyticsTracker.logPush(tmpId, pushType, url, 0);
            } else { // 路由地址
                pushType = msg.extra.get("pushtype");
                // For a route address the id comes from its query. For example, an address ending
                // in "?id=42" logs 42, and with no id parameter it logs 0.
                id = Uri.parse(activity).getQueryParameter("id");// 不一定有
                int tmpId = 0;
                if (!TextUtils.isEmpty(id)) {
                    try {
                        tmpId = Integer.parseInt(id);
                    } catch (Exception e) {
                    }
                }
                // This overload also records the full route address, with an empty url.
                AnalyticsTracker.logPush(tmpId, pushType, "", 0, activity);
            }
        }

    }


    /**
     * 对话框是不是启动页在启动
     */
    private boolean isADLaunch(Context context) {
        // The flag sits in preferences shared across processes, so a value written by another
        // process is visible here. If it was never written, the default "0" means no ad launch.
        SharedPreferences sp = MultiprocessSharedPreferences.getSharedPreferences(this, "autoeasy_interprocess", Context.MODE_PRIVATE);
        return TextUtils.equals("1", sp.getString("ad_lunched", "0")) ? true : false;
    }

    private void showDialog(String message) {
        LogUtil.debug("umeng_push", "onMessage 对话框");
        // The dialog activity gets the whole unparsed body. NEW_TASK is needed because a Service
        // is starting an Activity.
        Intent i = new Intent(this, PushDialogActivity.class);
        i.putExtra("umeng_message", message);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(i);
    }

    private void showNotification(Context context, UMessage msg) {
        LogUtil.debug("umeng_push", "onMessage 通知栏+++ 显示" + msg.toString());

        NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle();
        // The big-text style lets long text expand beyond the single collapsed line.
        big.bigText(msg.text);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(2130839229)
                .setContentTitle(msg.title)
                .setTicker(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .setStyle(big);

        // Sound is enabled only when the message asks for it.
        if (msg.play_sound) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification mNotification = builder.build();
        // 设置通知 点击意图
        PendingIntent clickIntent = getClickPendingIntent(context, msg);
        PendingIntent dismissIntent = getDismissPendingIntent(context, msg);
        // The click and dismiss intents are set directly on the built Notification, replacing any
        // the builder might have set.
        mNotification.contentIntent = clickIntent;
        mNotification.deleteIntent = dismissIntent;

        // The message id is the tag and the current time, cast to int, is the id. Each push
        // therefore usually gets its own entry instead of replacing an earlier one.
        manager.notify(msg.msg_id, (int) System.currentTimeMillis(), mNotification);

    }

    /**
     * ACTION 10 marks a click and 11 a dismissal. Both intents go to the same receiver with the
     * same raw message and ids.
     */
    public PendingIntent getClickPendingIntent(Context context, UMessage msg) {

        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClass(context, NotificationProxyBroadcastReceiver.class);
        JSONObject raw = msg.getRaw();
        // The receiver gets the message as its raw JSON string and can rebuild it from that.
        i.putExtra("MSG", !(raw instanceof JSONObject) ? raw.toString()
                : NBSJSONObjectInstrumentation.toString((JSONObject) raw));
        JSONObject logRaw = msg.getRaw();
        LogUtil.debug("umeng_push", (!(logRaw instanceof JSONObject) ? logRaw.toString()
                : NBSJSONObjectInstrumentation.toString((JSONObject) logRaw)) + " she  zhi  can shu zhi");
        i.putExtra("ACTION", 10);
        i.putExtra("MESSAGE_ID", msg.message_id);
        i.putExtra("TASK_ID", msg.task_id);
        // PendingIntents that differ only in extras count as equal. A time-based request code
        // keeps each notification's intent separate, so FLAG_UPDATE_CURRENT does not overwrite
        // another notification's extras.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), i,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {
        Intent i = new Intent();
        i.setClass(context, NotificationProxyBroadcastReceiver.class);
        JSONObject raw = msg.getRaw();
        i.putExtra("MSG", !(raw instanceof JSONObject) ? raw.toString()
                : NBSJSONObjectInstrumentation.toString((JSONObject) raw));
        i.putExtra("ACTION", 11);
        i.putExtra("MESSAGE_ID", msg.message_id);
        i.putExtra("TASK_ID", msg.task_id);
        // The +1 keeps this request code different from the click intent built in the same
        // millisecond. Otherwise the two would match and the second would overwrite the first's
        // ACTION extra.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), i,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 功能: 消息预处理
     */
    private void preHandleMessage(Context context, UMessage msg) {
        try {
            // If extra is some other Map type, this cast throws and the catch at the end swallows
            // it, so neither side effect runs.
            HashMap<String, String> map = (HashMap<String, String>) msg.extra;
            if (map == null) return;
            LogUtil.debug("umeng_push", "map.get(\"mt\")" + map.get("mt"));
            if (TextUtils.equals(map.get("action"), "0")) {
            }

            if (TextUtils.equals(map.get("actionid"), "13") && TextUtils.equals(map.get("messagestate"), "day")) {
            }

            // For a price reminder the oid/new/all counts are reported and also posted on EventBus
            // for in-process subscribers.
            if (TextUtils.equals(map.get("mt"), "3")) { // 报价提醒

                PriceCountReporter.report(map.get("oid"), map.get("new"), map.get("all"));

                MessageEvent.PirceCountEvent event = new MessageEvent.PirceCountEvent(map.get("oid"), map.get("new"),
                        map.get("all"));
                LogUtil.debug("umeng_push",
                        "event.mOriderId:" + event.mOriderId + "," + event.mOriderCount + "," + event.mPirceCount);
                EventBus.getDefault().post(event);
            } else if (TextUtils.equals(map.get("mt"), "2")) {
                LogUtil.debug("umeng_push", "+++" + map.get("msgcount") + "----" + map.get("headline") + "-----"
                        + map.get("cheyou") + "----" + map.get("system"));
                Intent intent = new Intent();
                intent.putExtra("msgcount", map.get("msgcount"));
                intent.putExtra("headline", map.get("headline"));
                intent.putExtra("cheyou", map.get("cheyou"));
                intent.putExtra("system", map.get("system"));
                intent.setAction("message.action.v7.3");
                sendBroadcast(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
