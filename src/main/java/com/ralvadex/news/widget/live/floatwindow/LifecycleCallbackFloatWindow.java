/*
 * Watches the app's activities through the platform lifecycle callbacks and the
 * close-system-dialogs broadcast, and tells a FloatWindowCallback when a popup screen resumes,
 * when another in-app screen resumes, or when the app seems to have left the foreground. The
 * constructor fills three sets of exact class names and registers this object for both sources. On
 * each resume the class name passes a package-prefix check, then the ignore set, then the popup
 * set, then the extra set. Background is reported from three places: a delayed check after a
 * pause, the started count reaching zero on a stop, and a home-key broadcast.
 */
package com.ralvadex.news.widget.live.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.drarono.library.ylog.YLog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class LifecycleCallbackFloatWindow extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

    /**
     * Wait between a pause and the resumed-count check; if the next activity resumes within it,
     * the count is back above zero and no background call is made.
     */
    public static final int HIDE_DELAY_MS = 300;
    /**
     * Extra key and value of the close-system-dialogs broadcast; onReceive reports background only
     * when the reason extra equals the home-key value.
     */
    private static final String EXTRA_REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String LOG_TAG = "Lifecycle";
    private FloatWindowCallback listener;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; zero after a stop means no
     * activity of the application is started.
     */
    private AtomicInteger startedCount = new AtomicInteger(0);
    /**
     * Exact class names that trigger no listener call on resume, checked before the popup set, so
     * a name in both is ignored.
     */
    private Set<String> ignoredActivities;
    private Set<String> popupActivities;
    /**
     * Exact class names that get onExtraPopupActivityResumed right after onNormalActivityResumed;
     * only reached for names not in the popup set.
     */
    private Set<String> extraPopupActivities;

    private int resumedCount;
    private Handler handler;
    private boolean isHidden;

    public LifecycleCallbackFloatWindow(Application application, FloatWindowCallback listener) {
        this.listener = listener;
        ignoredActivities = new HashSet<>();
        popupActivities = new HashSet<>();
        extraPopupActivities = new HashSet<>();
        //扩展灰名单
        //全部的dialog activity
        ignoredActivities.add("com.ralvadex.libcommon.rxresult.HolderActivity");
        ignoredActivities.add("com.drarono.autoeasy.module.login.activity.LoginDialog");
        //详情页 不显示
        ignoredActivities.add("com.ralvadex.libcommon.webview.BPWebViewActivity");

        //询底价 页面
        ignoredActivities.add("com.ralvadex.clues.view.activity.PriceAskDialogActivity");
        ignoredActivities.add("com.ralvadex.clues.view.activity.DealerSelectActivity");
        ignoredActivities.add("com.ralvadex.carmodel.view.activity.CarSelectorDetailActivity");

        //城市选择界面
        ignoredActivities.add("com.ralvadex.libcommon.address.view.CarCityChooseActivity");
        ignoredActivities.add("com.ralvadex.libcommon.address.view.CarCitySearchActivity");

        //需要显示小窗弹出的界面
        popupActivities.add("com.drarono.autoeasy.MainActivity");
        popupActivities.add("com.ralvadex.news.activity.WatchLiveActivity");

        popupActivities.add("cn.yc.app.NewHomeActivity");
        popupActivities.add("com.ralvadex.news.activity");

        //登录页面弹出
        popupActivities.add("com.drarono.autoeasy.module.login.activity.LoginActivity");
        popupActivities.add("com.drarono.autoeasy.module.login.activity.ForgetPwdActivity");

        //判断悬浮窗权限
        popupActivities.add("com.ralvadex.news.activity.FloatWindowPermissionActivity");
        //登录引导
        popupActivities.add("com.drarono.autoeasy.module.login.activity.LoginGuideActivity");

        //车型详情页面弹出
        extraPopupActivities.add("com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity");

        // Built without a Looper, so it posts to the looper of the thread running this
        // constructor; the pause checks run there.
        handler = new Handler();
        application.registerActivityLifecycleCallbacks(this);
        application.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log("LifecycleonActivityCreated", "onActivityCreated =" + activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        YLog.tag("Lifecycle_onActivityStarted").v("onActivityStarted = " + activity.getClass().getName());
        startedCount.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        if (isHidden) {
            isHidden = false;
        }
        boolean isWhiteActivity = false;
        final String className = activity.getClass().getName();
        log("Lifecycle_onActivityResumed", "onActivityResumed =" + className);
        // Class names outside these four package prefixes fall to the else branch and are only
        // logged.
        if (className.startsWith("com.ralvadex") || className.startsWith("com.yc") || className.startsWith("cn.yc") || className.startsWith("com.drarono")) {
            isWhiteActivity = true;
        }
        if (isWhiteActivity && !ignoredActivities.contains(className)) {
            // 需要显示小窗的界面
            if (popupActivities.contains(className)) {
                listener.onPopupActivityResumed();
            } else {
                listener.onNormalActivityResumed();
                //详情页面的小窗弹出
                if (extraPopupActivities.contains(className)) {
                    listener.onExtraPopupActivityResumed();
                }
            }
        } else {
            log("Lifecycle", "灰名单不触发小窗弹出 =" + className);

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log("LifecycleonActivityPaused", "onActivityPaused =" + activity.getClass().getName());
        resumedCount--;
        // Example: going from screen A to screen B, A pauses (count 1 to 0) and posts this check,
        // B resumes within 300 ms (count 0 to 1), so the check sees 1 and reports nothing;
        // pressing home leaves the count at 0 and onAppBackground fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resumedCount == 0) {
                    isHidden = true;
                    listener.onAppBackground();
                }

            }
        }, HIDE_DELAY_MS);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        YLog.tag("Lifecycle_onActivityStopped").i("onActivityStopped = " + activity.getClass().getName());
        // decrementAndGet returns the new value, so with two started activities the first stop
        // gives 1 and only the second, reaching 0, reports background.
        if (startedCount.decrementAndGet() == 0) {
            listener.onAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log("LifecycleonActivityDestroyed", "onActivityDestroyed =" + activity.getClass().getName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Guards a null action; a missing reason extra is also handled, because equals is called
        // on the constant.
        if (action != null) {
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(EXTRA_REASON);
                if (REASON_HOME_KEY.equals(reason)) {
                    listener.onAppBackground();
                }
            }
        }
    }

    private void log(String tag, String msg) {
        YLog.tag(tag).d(msg);
    }
}
