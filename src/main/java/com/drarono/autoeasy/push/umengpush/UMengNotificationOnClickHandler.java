/*
 * Handles a user's tap on a push notification. handleMessage picks one of three actions from the
 * message's after_open value: route to the page named in activity with the message extras as
 * router parameters, route to the message url, or start the app's own launcher activity with the
 * extras as intent extras. A dismissal, or any other after_open value, does nothing. openActivity
 * also records a push-click analytics event, but only for in-app page targets.
 */
package com.drarono.autoeasy.push.umengpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarono.router.IRouter;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.utils.RouterCallback;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.Map;

/**
 * 处理用户点击通知栏操作
 */
public class UMengNotificationOnClickHandler implements UHandler {

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void handleMessage(Context context, UMessage msg) {
        ResourceUtils.debugLog(context, "BroadcastReceiver UMengNotificationOnClickHandler");
        LogUtil.debug("umeng_push", "umeng 通知栏消息点击处理" + msg.toString());
        // Only clicks are acted on. When clickOrDismiss is false the message is ignored.
        if (msg.clickOrDismiss) {
            // The three after_open values are compared exactly, so an unknown or null value opens
            // nothing.
            if (TextUtils.equals("go_activity", msg.after_open)) {
                openActivity(context, msg);
            } else if (TextUtils.equals("go_url", msg.after_open)) {
                openUrl(context, msg);
            } else if (TextUtils.equals("go_app", msg.after_open)) {
                launchApp(context, msg);
            }
        }
    }

    public void openActivity(Context context, UMessage msg) {
        // A null or blank activity returns early, so neither routing nor the analytics below run.
        if (msg == null || msg.activity == null || TextUtils.isEmpty(msg.activity.trim())) {
            return;
        }

        String target = msg.activity.trim();
        // Starting a page from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP asks
        // for an existing instance of the target to be reused with the activities above it
        // cleared.
        IRouter router = Router2.build(target).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Parameters must be attached before go(), which performs the navigation.
        addParams(router, msg);
        router.go(context);

        // This is only a prefix test: route addresses and other targets are opened but never
        // counted.
        if(target.startsWith("com.drarono.autoeasy")){
            // 只有应用内的页面才加统计
            Map<String, String> extra = msg.extra;
            // The click is counted only for in-app targets where both topicid and pushtype are
            // non-empty. A topicid that is not an integer string is not counted.
            if (extra != null && !TextUtils.isEmpty(extra.get("topicid")) && !TextUtils.isEmpty(extra.get("pushtype"))) {
                try {
                    // The final argument is 1 here, while the service's receipt logging passes 0
                    // for the same push.
                    AnalyticsTracker.logPush(Integer.valueOf(extra.get("topicid")), extra.get("pushtype"), extra.get("url"), 1);
                } catch (NumberFormatException e) {
                    LogUtil.debug("umeng_push", "openActivity(): topicid is not an integer: " + extra.get("topicid"));
                }
            }
        }
    }

    public void openUrl(Context context, UMessage msg) {
        // A null or blank url does nothing.
        if (msg.url != null && !TextUtils.isEmpty(msg.url.trim())) {
            LogUtil.debug("umeng_push", "handleMessage(): open url: " + msg.url);
            Router2.build(msg.url).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).go(context, new RouterCallback(context));
        }
    }

    @SuppressLint("WrongConstant")
    public void launchApp(Context context, UMessage msg) {
        // This is null when the package has no launcher activity, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            LogUtil.debug("umeng_push", "handleMessage(): cannot find app: " + context.getPackageName());
        } else {
            intent.setPackage(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Every extra with a non-null key is copied, so the launched activity can read the
            // push payload.
            composeIntent(intent, msg);
            context.startActivity(intent);
            LogUtil.debug("umeng_push", "handleMessage(): lunach app: " + context.getPackageName());
        }
    }

    /**
     * 绑定intent参数
     */
    private Intent composeIntent(Intent intent, UMessage msg) {
        if (intent != null && msg != null && msg.extra != null) {
            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {

                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with a null key are skipped. Null values are still passed through.
                if (key != null) {
                    intent.putExtra(key, value);
                }
            }
        }

        return intent;
    }

    /**
     * 绑定路由参数
     */
    private IRouter addParams(IRouter router, UMessage msg) {
        if (router != null && msg != null && msg.extra != null) {
            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {

                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null) {
                    // Each extra becomes a router parameter under the same key.
                    router.with(key, value);
                }
            }
        }

        return router;
    }
}
