/*
 * Tracks the app's activities through Android lifecycle callbacks once the instance from
 * getInstance is registered with the Application. Creation pushes an activity onto a shared static
 * stack, destruction removes it, and finishAll pops and finishes whatever is left. Resumes of
 * BPBaseActivity are remembered in resumedActivity. On stop, below API 26, it asks ActivityManager
 * whether the app's own process has left the foreground and may show a toast about running in the
 * background.
 */
package com.ralvadex.libcommon;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.drarono.library.ylog.YLog;

import java.util.List;
import java.util.Stack;

public class ActivityStackMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Public and static, so any code can reach it without the instance; the top is the most
     * recently created activity that has not yet been destroyed.
     */
    public static Stack<Activity> activityStack = new Stack<>();
    /**
     * Set only when a BPBaseActivity resumes; no callback here clears it, so it can still point at
     * an activity that has since paused or been destroyed.
     */
    public BPBaseActivity resumedActivity;
    private static ActivityStackMonitor instance;

    public static ActivityStackMonitor getInstance() {
        if (instance == null) {
            instance = new ActivityStackMonitor();
        }
        return instance;
    }

    private ActivityStackMonitor() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BPBaseActivity) {
            resumedActivity = (BPBaseActivity) activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // 后台运行提醒只在 API 26 以下触发，且整个 APP 都在后台时才提示
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            return;
        }
        if(activity instanceof BPBaseActivity){
            boolean stopAll = isAppInBackground(activity.getApplicationContext());
            if(stopAll){
                // When needAlerm is false, the toast is skipped for this stop and the flag is set,
                // so the next background stop of the same activity shows it.
                if(((BPBaseActivity) activity).needAlerm){
                    ToastUtils.show("示例APP已经退出至后台运行!");
                }else{
                    ((BPBaseActivity) activity).needAlerm = true;
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    public static void finishAll() {
        while (!activityStack.isEmpty()) {
            // Popping empties the stack as it goes; the later onActivityDestroyed call then finds
            // nothing to remove, which Stack.remove treats as a no-op.
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list is treated as being in the foreground.
        if (processes == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process whose name equals the package name decides the result; if no
            // process matches, the loop ends and the method reports foreground.
            if (process.processName.equals(context.getPackageName())) {
                if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    YLog.i(context.getPackageName(), "处于后台" + process.processName);
                    return true;
                } else {
                    YLog.i(context.getPackageName(), "处于前台" + process.processName);
                    return false;
                }
            }
        }

        return false;
    }

}
