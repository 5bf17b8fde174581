/*
 * Drives SDK start-up and routes responses to the app's GYEventHandler. init runs only in the main
 * process and only until Config reports initialization. It reads the app id from manifest metadata
 * and reports 10014 when that is empty. Otherwise it creates a session id, loads device
 * identifiers into Config, registers GYEventBus and starts the Gtc library, then hands the
 * remaining start-up to a background InitThread; if the library cannot start, it reports 10012.
 * Responses that arrive by broadcast pass through dispatchIntent, and both paths end in
 * dispatchResponse, which maps each result code to one handler callback.
 */
package com.g.gysdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Base64;

import com.g.gysdk.GYEventHandler;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.cache.ConfigManager;
import com.g.gysdk.cache.RunTimeDao;
import com.g.gysdk.data.StatsReporter;
import com.g.gysdk.data.device.DeviceInfo;
import com.g.gysdk.config.HttpConfigClient;
import com.g.gysdk.event.EventMessage;
import com.g.gysdk.task.TaskScheduler;
import com.g.gysdk.util.IdGenerator;
import com.g.gysdk.util.Logger;
import com.g.gysdk.util.ManifestUtil;
import com.g.gysdk.util.OaidHelper;
import com.g.gysdk.receiver.CidReceiver;
import com.getui.gtc.GtcManager;
import com.getui.gtc.GtcService;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class SdkCore {

    private static SdkCore instance;
    private final String initAction = "com.getui.action.initialize.gy";

    public static SdkCore getInstance() {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkCore();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the identifier fields of Config and persists them in the runtime store. If the last
     * read was within 24 hours (86,400,000 ms), every value comes from the store. Otherwise the
     * read time is stored first, then each identifier is read from DeviceInfo and written back.
     * For example, a read 3 hours old takes the store path, while the default read time of 0 makes
     * the gap the whole epoch and forces a fresh read.
     */
    private void loadSimInfo(final RunTimeDao dao, Context context) {
        //读取识别信息
        final long readTime = dao.getLong("gy.sdk.local.runtime.read_id_interval", 0); // 默认0
        long now = System.currentTimeMillis();
        if (now - readTime < 24 * 60 * 60 * 1000) {
            Logger.info("monitor simInfo: read from db");
            Config.imei = dao.getString("gy.sdk.local.runtime.imei", "");
            Config.imei1 = dao.getString("gy.sdk.local.runtime.imei1", "");
            Config.imei2 = dao.getString("gy.sdk.local.runtime.imei2", "");
            Config.imsi = dao.getString("gy.sdk.local.runtime.imsi", "");
            Config.iccid = dao.getString("gy.sdk.local.runtime.iccid", "");
            Config.mac = dao.getString("gy.sdk.local.runtime.mac", "");
            Config.wifiMac = dao.getString("gy.sdk.local.runtime.wifi_mac", "");
            Config.aid = dao.getString("gy.sdk.local.runtime.aid", "");
            Config.oaid = dao.getString("gy.sdk.local.runtime.oaid", "");

            Config.subId1 = dao.getInt("gy.sdk.local.runtime.subid1", -1);
            Config.subId2 = dao.getInt("gy.sdk.local.runtime.subid2", -1);
            Config.imsi1 = dao.getString("gy.sdk.local.runtime.imsi1", "");
            Config.imsi2 = dao.getString("gy.sdk.local.runtime.imsi2", "");
            Config.iccid1 = dao.getString("gy.sdk.local.runtime.iccid1", "");
            Config.iccid2 = dao.getString("gy.sdk.local.runtime.iccid2", "");

        } else {
            Logger.info("monitor simInfo: read from interface");
            dao.putLong("gy.sdk.local.runtime.read_id_interval", now);
            Config.imei = DeviceInfo.getImei(context);
            dao.setString("gy.sdk.local.runtime.imei", Config.imei);
            Config.imei1 = DeviceInfo.getImei1(context);
            dao.setString("gy.sdk.local.runtime.imei1", Config.imei1);
            Config.imei2 = DeviceInfo.getImei2(context);
            dao.setString("gy.sdk.local.runtime.imei2", Config.imei2);
            Config.imsi = DeviceInfo.getImsi(context);
            dao.setString("gy.sdk.local.runtime.imsi", Config.imsi);
            Config.iccid = DeviceInfo.getIccid(context);
            dao.setString("gy.sdk.local.runtime.iccid", Config.iccid);
            Config.mac = DeviceInfo.getMac(context);
            dao.setString("gy.sdk.local.runtime.mac", Config.mac);
            Config.wifiMac = DeviceInfo.getWifiMac(context);
            dao.setString("gy.sdk.local.runtime.wifi_mac", Config.wifiMac);
            Config.aid = DeviceInfo.getAid(context);
            dao.setString("gy.sdk.local.runtime.aid", Config.aid);

            // The OAID arrives asynchronously on a one-thread executor, so Config.oaid may still
            // hold its earlier value when this method returns; it is stored only when supported
            // and non-empty.
            OaidHelper.getInstance().init(context, new ScheduledThreadPoolExecutor(1), new OaidHelper.OaidCallback() {
                @Override
                public void onResult(boolean isSupported, String s) {
                    if (isSupported && (!TextUtils.isEmpty(s))) {
                        Config.oaid = s;
                        dao.setString("gy.sdk.local.runtime.oaid", s);
                    }
                }
            });

            final int subId1 = DeviceInfo.getSubId(0, context);
            final int subId2 = DeviceInfo.getSubId(1, context);

            // Per-slot IMSI and ICCID are re-read only when the subscription id differs from the
            // one already in Config; an unchanged id keeps the current values without touching the
            // store.
            if (subId1 != Config.subId1) {
                dao.putInt("gy.sdk.local.runtime.subid1", subId1);
                Config.subId1 = subId1;
                Config.imsi1 = DeviceInfo.getImsi(subId1, context);
                dao.setString("gy.sdk.local.runtime.imsi1", Config.imsi1);
                Config.iccid1 = DeviceInfo.getIccid(subId1, context);
                dao.setString("gy.sdk.local.runtime.iccid1", Config.iccid1);
            }

            if (subId2 != Config.subId2) {
                dao.putInt("gy.sdk.local.runtime.subid2", subId2);
                Config.subId2 = subId2;
                Config.imsi2 = DeviceInfo.getImsi(subId2, context);
                dao.setString("gy.sdk.local.runtime.imsi2", Config.imsi2);
                Config.iccid2 = DeviceInfo.getIccid(subId2, context);
                dao.setString("gy.sdk.local.runtime.iccid2", Config.iccid2);
            }
        }
        Logger.info("monitor simInfo: read finished.");
    }

    /**
     * True only when a running process has this pid and is named exactly after the package, so any
     * process whose name adds a suffix to the package returns false.
     */
    private boolean isMainProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void setDebugMode(boolean debug) {
        Config.setDebugMode(debug);
    }

    public String getAppId() {
        return Config.getAppId();
    }

    public void init(Context context) {
        // Every Throwable, including any thrown by a handler reached through dispatch, is
        // swallowed, so init never throws.
        try {
            if (!isMainProcess(context)) {
                return;
            }

            Config.setContext(context);
            Config.setAppId(readAppId());

            Logger.info("initCtSdk sdk appid:" + Config.getAppId());
            // Context and app id are refreshed on every main-process call, but once initialized
            // nothing else is redone.
            if (Config.isInitialized()) {
                return;
            }

            EventMessage event = null;
            // An empty app id skips all set-up and leads to a 10014 failure that is dispatched
            // directly rather than through the bus.
            if (TextUtils.isEmpty(Config.getAppId())) {
                event = EventMessage.create(10014, GYResponse.obtain(false,
                        10014, "APPID 为空"));
            } else {
                Config.setSessionId(IdGenerator.generate());

                RunTimeDao dao = ConfigManager.getInstance().getRunTimeDao();

                loadSimInfo(dao, context);

                // Registration comes before InitThread posts its events, because dispatch is
                // reached only through the bus subscriber.
                GYEventBus.getInstance().register();
                // initGtc also returns true when the library failed but push is enabled, so
                // start-up continues in that case.
                if (initGtc()) {
                    Logger.info("gysdk core run");
                    if (Config.isPushEnabled()) {
                        registerCidReceiver(context);
                    }

                    TaskScheduler.getInstance().init(Config.getContext());
                    new InitThread().start();
                } else {
                    event = EventMessage.create(10012, GYResponse.obtain(false,
                            10012, "缺少核心依赖库"));
                }
            }

            // Failures go straight to dispatch, bypassing the bus; with a handler set they reach
            // dispatchResponse, otherwise they are broadcast.
            if (event != null) {
                GYEventBus.getInstance().dispatch(event);
            }
        } catch (Throwable tr) {
            // ignore
        }
    }

    /**
     * Accepts only intents addressed to this package whose action matches the one
     * sendResponseBroadcast builds for the current app id; any other intent is ignored. An
     * exception while unpacking reports a generic 10013 error to the handler.
     */
    public void dispatchIntent(Context context, Intent intent, GYEventHandler handler) {
        try {
            String pkgName = intent.getPackage();
            if (!TextUtils.isEmpty(pkgName)
                    && pkgName.equals(context.getPackageName())
                    && ("com.getui.gy.action." + Config.getAppId()).equals(intent.getAction())) {
                dispatchResponse(context, (GYResponse) intent.getSerializableExtra("response"), handler);
            }
        } catch (Exception ex) {
            handler.onError(context, GYResponse.obtain(false, 10013, "未知错误"));
            Logger.error(ex);
        }
    }

    /**
     * Maps a result code to one handler callback, setting the success flag for most codes. For
     * example, 20002 and 22001 become a successful onSendVerifyCode, while 90001, 90004 and 90005
     * are all rewritten to code 90001 with a fixed message before onVerify. 29003 passes the
     * current gyuid instead of the response, and any unlisted code becomes a failed onError. A
     * null response is dropped without any callback.
     */
    public void dispatchResponse(Context context, GYResponse response, GYEventHandler handler) {
        if (null == response) {
            return;
        }
        Logger.debug("GYSDK-GYCore", "code:" + response.getCode());
        switch (response.getCode()) {
            case 10000:
                handler.onInit(context, true);
                break;
            case 11000:
                handler.onFetchVerifyCodeSuccess(context, response.getMsg());
                break;
            case 10016:
                response.setSuccess(true);
                handler.onPicReady(context, response);
                break;
            case 28001:
            case 27001: {
                response.setSuccess(true);
                handler.onCaptchaVerify(context, response);
            }
            break;
            case 28002: {
                response.setSuccess(false);
                handler.onCaptchaVerify(context, response);
            }
            break;
            case 20002:
            case 22001:
                response.setSuccess(true);
                handler.onSendVerifyCode(context, response);
                break;
            case 20003:
            case 21001:
                response.setSuccess(true);
                handler.onVerify(context, response);
                break;
            case 20001:
                response.setSuccess(true);
                handler.onVerify(context, response);
                break;
            case 22002:
                response.setSuccess(true);
                handler.onVerify(context, response);
                break;
            case 29003:
                handler.onGyUidReceived(context, Config.getGyuid());
                break;

            // These three codes collapse into one, so the handler cannot tell them apart.
            case 90001:
            case 90004:
            case 90005: {
                response.setSuccess(false);
                response.setCode(90001);
                response.setMsg("云验证失败");
                handler.onVerify(context, response);
                break;
            }

            case 90002: {
                response.setSuccess(false);
                handler.onVerify(context, response);
                break;
            }
            case 90006:
            case 90003: {
                response.setSuccess(false);
                handler.onSendVerifyCode(context, response);
                break;
            }
            case 10015:
                response.setSuccess(false);
                handler.onCaptchaVerify(context, response);
                break;
            default:
                response.setSuccess(false);
                handler.onError(context, response);
                Logger.info(response.getMsg());
                break;
        }
    }

    /**
     * Fetches runtime config when the stored version string differs from this build's, or when
     * more than the configured interval has passed since the last fetch. Math.abs counts a clock
     * set backwards as elapsed time too; for example, a last fetch stamped 2 hours in the future
     * counts as 2 hours elapsed. The fetch time is recorded before the request is made, whatever
     * the request's outcome.
     */
    private static void startFetchConfig() {
        Logger.debug("GYSDK-GYCore", "-->startFetchSdkConfig-->");
        RunTimeDao dao = ConfigManager.getInstance().getRunTimeDao();
        // 若SDK版本变迁，立即拉取参数
        long interval = Math.abs(System.currentTimeMillis() - Config.getConfigTime());
        if (!"GY-2.0.0.9".equals(dao.getString("version", "")) || interval > Config.getConfigInterval()) {
            Logger.debug("GYSDK-GYCore", "-->fetch config-->");
            Config.setConfigTime(System.currentTimeMillis());
            new HttpConfigClient().fetchRuntimeConfig();
        }
    }

    /**
     * Returns true when the library class loads and either GtcService is started with an intent
     * carrying the Base64-encoded SdkInfo class name or, when the manifest lacks that service,
     * GtcManager is initialized directly. On any exception it falls back to whether push is
     * enabled.
     */
    private boolean initGtc() {
        try {
            Logger.debug("GYSDK-GYCore", "initGtc");
            // Throws when the library is absent, landing in the catch before any start-up call.
            Class.forName("com.getui.gtc.GtcManager");

            if (ManifestUtil.hasComponent(Config.getContext(), "com.getui.gtc.GtcService")) {
                Logger.debug("GYSDK-GYCore", "initGtc startService");
                Intent intent = new Intent();
                intent.setAction(this.initAction);
                intent.setClass(Config.getContext(), GtcService.class);

                byte[] b = Base64.encode(GYManager.SdkInfo.class.getName().getBytes(), Base64.DEFAULT);

                intent.putExtra("10010", b);
                Config.getContext().startService(intent);
            } else {
                Logger.debug("GYSDK-GYCore", "initGtc init context");
                GtcManager.init(Config.getContext());
            }

            return true;
        } catch (Exception ex) {
            Logger.error(ex);
        }

        if (Config.isPushEnabled()) {
            return true;
        }

        return false;
    }

    /**
     * Listens for the action named after the PUSH_APPID metadata; without that metadata no
     * receiver is registered and only a failure line is logged.
     */
    private void registerCidReceiver(Context context) {
        try {
            String appid = ManifestUtil.getMetaData(context, "PUSH_APPID");
            String text = null;
            if (!TextUtils.isEmpty(appid)) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.igexin.sdk.action." + appid);
                context.registerReceiver(new CidReceiver(), filter);
                text = "registerCidReceiver success, appid:" + appid;
            } else {
                text = "registerCidReceiver failure, appid:" + appid;
            }
            Logger.info((Object) text);
        } catch (Exception ex) {
            Logger.error((Object) ex);
        }
    }

    /**
     * PUSH_APPID is used only when GY_APPID is null or empty, and the result may still be empty.
     */
    private String readAppId() {
        String appId = ManifestUtil.getMetaData(Config.getContext(), "GY_APPID");

        if (TextUtils.isEmpty(appId)) {
            appId = ManifestUtil.getMetaData(Config.getContext(), "PUSH_APPID");
        }

        return appId;
    }

    /**
     * Finishes start-up off the calling thread, in sequence. It marks the SDK started and posts
     * the 10000 event first. The 29003 gyuid event is posted only when a gyuid exists and the
     * reported flag is not yet set. The core-started flag is set before tasks start and are
     * scheduled, and config fetch, device stats and the 10000 feedback record follow. An exception
     * skips the remaining steps and is only logged.
     */
    private class InitThread extends Thread {
        @Override
        public void run() {
            try {
                Config.markStarted();
                GYEventBus.getInstance().postEvent(10000, "初始化成功");

                if (!TextUtils.isEmpty(Config.getGyuid()) && !Config.isGyuidReported()) {
                    GYEventBus.getInstance().postEvent(29003, "");
                    Config.setGyuidReported(true);
                }

                Config.setCoreStarted(true);

                TaskScheduler.getInstance().startTasks();
                TaskScheduler.getInstance().scheduleTasks();

                startFetchConfig();
                Logger.info("gysdk start success");

                StatsReporter statsReporter = StatsReporter.getInstance(Config.getContext());
                statsReporter.report(DeviceInfo.getDeviceId(Config.getContext()));

                FeedbackReporter.report("10000");
            } catch (Exception ex) {
                Logger.error((Object) ex);
            }
        }
    }

}
