package com.drarono.autoeasy;

import presenter.BundleInitializer;
import presenter.CityLocator;
import presenter.ShareSdkInitializer;
import presenter.AppHolder;
import presenter.FeatureFlags;
import presenter.BackgroundExecutor;
import presenter.StartupInitializer;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.ralvadex.data.DataManager;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.BPBaseApplication;
import com.ralvadex.libcommon.locate.model.PosType;
import com.ralvadex.libcommon.tools.ActionLogger;
import com.ralvadex.libcommon.tools.AppEnvironment;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.TaskExecutor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.launch.LaunchManager;
import com.drarono.autoeasy.push.NotificationHelper;
import com.drarono.autoeasy.push.PushService;
import com.drarono.library.ylog.YLog;
import com.drarono.root.glide.ImageLoader;

import java.util.Calendar;
import java.util.HashMap;

@NBSInstrumented
public class BPApplication extends BPBaseApplication {
    public static final String START_TAG = "StartTag";
    public static boolean startTagSent = false;
    public static String startType = "normal";
    private static String cityCode = "c32";
    /**
     * How this start came about ("push", "schema", "login", ...); set by the launch steps.
     */
    public static String launchSource;
    /**
     * The app was opened from outside (a link, a notification, a shortcut).
     */
    public static boolean fromExternal;
    public static boolean normalLaunch;
    public static boolean isNormalStart;
    public static boolean needLogin;
    private static String locateType;
    private static String locateErrorMessage;

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // MultiDex.install runs first in attachBaseContext so that classes outside the primary dex
        // can load. AppEnvironment and CacheManager below may rely on them.
        MultiDex.install(this);

        AppEnvironment.init(this);

        CacheManager.getInstance();
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // Every process of the app runs onCreate, but only the main process does this setup. Other
        // processes get only the base class and the instrumentation calls.
        if (DensityUtils2.isMainProcess(this)) {
            AppEnvironment.init(this, false);
            AppGlobals.setApplication(this);
            AppHolder.init(this);
            FeatureFlags.init(this);
            // Registers the module bundles listed in assets/bundles and loads their router tables
            // (routes and module services such as news.core and personal.core), then binds them.
            BundleInitializer.init(this, false);
            BundleInitializer.start();
            DataManager.register();
            DataManager.init(this);
            StartupInitializer.init(this);
            AppHolder.getApp().registerActivityLifecycleCallbacks(LaunchManager.getInstance());
            ActionLogger.init();
            scheduleMidnightAlarm();
            ShareSdkInitializer.preInit(this, AppInfo2.getInstance().getCityCode());
        }
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    public static void reportSmid(final String pushCid, final String profileId) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is a loop and not an if, because wait can return without a notify. The
                    // thread waits until resumeStartTagThreads wakes it and the flag is true. Any
                    // exception is swallowed, so nothing is reported then.
                    synchronized (BPApplication.class) {
                        while (!AnalyticsInitializer.initialized) {//没有初始化成功要等初始化完成后再上报
                            BPApplication.class.wait();
                        }
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("start_push", isNewMsgEnabled() ? "1" : "2");

                    String cid = pushCid;
                    String id = profileId;

                    params.put("start_push", getPushStatus());
                    params.put("push_cid", cid);
                    params.put("profile_id", id);
                    Eventor.onEvent(Eventor.Type.SMID, params);
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Codes: "1" means system notifications and KEY_NEW_MSG are both on, "4" both off. "3" means
     * notifications on but KEY_NEW_MSG off, "2" notifications off but KEY_NEW_MSG on.
     */
    private static String getPushStatus() {
        boolean iNotificationEnable = NotificationHelper.isNotificationEnabled(AppHolder.getApp());
        boolean newMsgEnabled = isNewMsgEnabled();
        if (iNotificationEnable && newMsgEnabled) {
            return "1";
        } else if (!iNotificationEnable && !newMsgEnabled) {
            return "4";
        }
        String status = "2";
        if (!newMsgEnabled) {
            status = "3";
        }
        return status;
    }

    public static void reportStartTag() {
        reportStartTagWithKey("");
    }

    /**
     * Runs on the background executor because sendStartTag may park until analytics is
     * initialized.
     */
    public static void reportStartTagWithKey(final String k_c_a) {
        BackgroundExecutor.getInstance().execute(() -> sendStartTag(k_c_a));
    }

    @SuppressLint("MissingPermission")
    private static void sendStartTag(final String k_c_a) {
        // The start event goes out at most once per process. The flag is set only after
        // reportStart returns, so a failed attempt leaves it false and a later call tries again.
        if (startTagSent) {
            return;
        }
        try {
            // Like the wait in reportSmid. The waiting threads wait on the class monitor so
            // resumeStartTagThreads can wake them all.
            synchronized (BPApplication.class) {
                while (!AnalyticsInitializer.initialized) {//没有初始化成功要等初始化完成后再上报
                    YLog.d("StartTag上报启动埋点阻塞");
                    BPApplication.class.wait();
                    YLog.d("StartTag上报启动埋点继续执行");
                }
                // Another waiter woken with this one may have sent it meanwhile.
                if (startTagSent) {
                    return;
                }
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("start_push", isNewMsgEnabled() ? "1" : "2");
            params.put("start_type", startType);
            if (!DensityUtils2.isEmpty(k_c_a)) {
                params.put("k_c_a", k_c_a);
            }

            // A "day" start always sends -1 as last_dur instead of the last session duration.
            if (startType.equals("day")) {
                params.put("last_dur", -1);
            } else {
                params.put("last_dur", Eventor.getLastDuration());
            }
            LaunchManager.log("start_type=" + startType);
            Eventor.reportStart(params);
            startTagSent = true;
            YLog.d("StartTag上报启动埋点");
        } catch (Exception e) {
        }
    }

    /**
     * Call this once AnalyticsInitializer.initialized is true. The waiters check the flag under the
     * same monitor, so a wake-up that comes before the wait is not lost.
     */
    public static void resumeStartTagThreads() {
        synchronized (BPApplication.class) {
            BPApplication.class.notifyAll();
        }
    }

    /**
     * Opens the main page in a new task, e.g. when a launch step finds no screen alive.
     */
    public static void launchHome() {
        Context context = AppHolder.getApp();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the main page and reports the start with the link's k_c_a value.
     */
    public static void launchHome(String k_c_a) {
        reportStartTagWithKey(k_c_a == null ? "" : k_c_a);
        launchHome();
    }

    /**
     * Reports a start once more, attributed to launchSource.
     */
    public static void reportLaunch() {
        if (launchSource != null) {
            startType = launchSource;
        }
        startTagSent = false;
        reportStartTag();
    }

    /**
     * The splash ad flow waits a moment before finishing on a normal start, so the main page can
     * build behind it; a start from outside (link, notification) goes on at once.
     */
    public static boolean shouldDelayFinish() {
        return !fromExternal;
    }

    public static boolean isHuaWeiChannel() {
        String channel = AppInfo2.getInstance().getChannel();
        return channel != null && channel.toLowerCase().contains("huawei");
    }

    /**
     * The kind of the last location result (a PosType value).
     */
    public static void setLocateType(String type) {
        locateType = type;
    }

    public static String getLocateType() {
        return locateType;
    }

    public static void setLocateErrorMessage(String message) {
        locateErrorMessage = message;
    }

    public static String getLocateErrorMessage() {
        return locateErrorMessage;
    }

    /**
     * Reports the outcome of locating: a failure kind as a click event, a fix as a position event.
     */
    public static void setLocateResult(String posType) {
        if (PosType.GPSFAIL.getType().equals(posType) || PosType.IPFAIL.getType().equals(posType)
                || PosType.GETUIFAIL.getType().equals(posType) || PosType.NONE.getType().equals(posType)) {
            reportLocateFailure(posType);
        } else {
            reportPosition(posType);
        }
    }

    private static boolean isNewMsgEnabled() {
        return CacheManager.getInstance().getBoolean("KEY_NEW_MSG", true);
    }

    public static void reportPosition(String type) {
        try {
            HashMap<String, Object> map = new HashMap<>(8);
            // On FAIL there is no location, so only the app city and pos_type are sent.
            if (!PosType.FAIL.getType().equals(type)) {
                map.put("addr", CityLocator.getAddress());
                map.put("cname_usr", CityLocator.getUserCityName());
            }
            map.put("cname_app", CityLocator.getAppCityName());
            map.put("pos_type", type);
            Eventor.onEvent(Eventor.Type.POS, map);
        } catch (Exception e) {
        }
    }

    public static void reportCityMismatch(String ref_title) {
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("ctitle", "chengshiliebiaopipeishibai");
        map.put("reftitle", ref_title);
        Eventor.onEvent(Eventor.Type.CLICK, map);
    }

    /**
     * An unlisted posType still sends a CLICK event, with an empty map. A null posType throws and
     * is swallowed.
     */
    public static void reportLocateFailure(String posType) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (posType.equals(PosType.GPSFAIL.getType())) {
                map.put("ctitle", "gpsweinadaodizhi");
            } else if (posType.equals(PosType.IPFAIL.getType())) {
                map.put("ctitle", "ipweinadaodizhi");
            } else if (posType.equals(PosType.GETUIFAIL.getType())) {
                map.put("ctitle", "getuiweinadaodizhi");
            } else if (posType.equals(PosType.NONE.getType())) {
                map.put("ctitle", "chengshiliebiaopipeizhibai");
            }
            Eventor.onEvent(Eventor.Type.CLICK, map);
        } catch (Exception e) {
        }
    }

    private void scheduleMidnightAlarm() {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Action "ELITOR_CLOCK" with request code 0 must match cancelAlarm in MainActivity,
            // or that cancel will not find this alarm. Cancelling first leaves a single pending
            // alarm.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent("ELITOR_CLOCK"), 0);
            alarmManager.cancel(alarmIntent);

            long alarmTime = nextMidnightMillis();

            // From API 19 on, set() may be delayed, so setExact is used there to fire at the given
            // time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC, nextMidnightMillis(), alarmIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC, nextMidnightMillis(), alarmIntent);
            }
        } catch (Throwable e) {
            e.getStackTrace();
        }
    }

    /**
     * Returns today at 23:59:59 plus 5 s, which is just after midnight. Milliseconds keep their
     * current value. Example: a call at 10:15:30.250 gives 23:59:59.250 + 5000 ms = 00:00:04.250
     * the next day.
     */
    public static long nextMidnightMillis() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTimeInMillis() + 5 * 1000;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.get(this).onLowMemory();
    }

    /**
     * Compares against the fixed code "c32". This throws if getCityCode returns null.
     */
    public static boolean isCityMatch() {
        return AppInfo2.getInstance().getCityCode().equals(cityCode);
    }
}
