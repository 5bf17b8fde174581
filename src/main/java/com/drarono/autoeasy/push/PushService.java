/*
 * Connects the app to two SDKs. The push SDK's PushManager handles the client id, aliases,
 * feedback and turning push on or off, and GInsightManager is set up with a channel and a fixed
 * app id. All state is static, so init3 or startService must run first to set application. Every
 * later call that touches preferences, registers a receiver or binds an alias uses it. Ids arrive
 * through onClientIdReceived and saveGiUid, are kept in preferences, and are passed to the
 * CityChangeListener given to init3. Launcher badge updates live here too.
 */
package com.drarono.autoeasy.push;

import presenter.CityChangeListener;
import presenter.LocationListener;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.ralvadex.libcommon.AppInitializer;
import com.ralvadex.libcommon.tools.StringUtils;
import com.getui.gis.sdk.GInsightManager;
import com.igexin.sdk.PushManager;

public class PushService {

    static final String TAG = PushService.class.getSimpleName();

    public static void setAliases(String... aliases) {
        PushService.aliases = aliases;
    }

    static boolean debugEnabled;
    static String[] aliases;
    private static Application application;
    /**
     * Starts true and turns false after the first exception in setHuaweiBadge, which then skips
     * that path for the rest of the process.
     */
    private static boolean badgeSupported = true;

    private static final String SPLASH_ACTIVITY_CLASS = "com.drarono.autoeasy.SplashActivity";
    private static final String GIS_ACTION_PREFIX = "com.getui.gis.action.";
    private static final String SP_GIUID_KEY = "sp_giuid";
    private static final String SP_CID_KEY = "sp_cid";
    /**
     * Set only by init3. When push is started through startService alone it stays null, and
     * notifyPushIds only logs.
     */
    private static CityChangeListener pushCallback;
    /**
     * Filled by onClientIdReceived. While it is empty, getClientId falls back to the stored
     * preference.
     */
    private static String clientId;

    public static void init3(Application application,
                              boolean configDebugMode,
                              boolean isPrivacyAgree,
                              String gi_channel,
                              CityChangeListener pushCallback) {
        // Fields are assigned before either init path runs, because initGetui and initGi both read
        // application.
        PushService.pushCallback = pushCallback;
        PushService.debugEnabled = configDebugMode;
        PushService.application = application;

        // The push SDK is initialized only with privacy consent, while GInsightManager is
        // initialized on every call. startService can bring up the push SDK later.
        if (isPrivacyAgree) {
            initGetui();
        }
        initGi(gi_channel);
    }

    private static void initGi(String channel) {
        GInsightEventReceiver geReceiver = new GInsightEventReceiver();
        IntentFilter geIntentFilter = new IntentFilter();
        // The receiver listens for one action made of the prefix plus getGiAppId(), and it is
        // registered before GInsightManager.init runs. The channel is also set before init.
        geIntentFilter.addAction(GIS_ACTION_PREFIX + getGiAppId());
        application.registerReceiver(geReceiver, geIntentFilter);
        AppInitializer.statsListener.recordDuration("third:gexiang", 0, "PushService::initGi");

        GInsightManager.getInstance().setInstallChannel(channel); // 设置渠道

        GInsightManager.getInstance().init(application, getGiAppId());
        PushUtils.log("init gi channelId : "+channel+" giAppId : "+getGiAppId());
    }

    private static void initGetui() {
        PushUtils.log("init push--------");
        PushManager.getInstance().initialize(application);
        AppInitializer.statsListener.recordDuration("third:push_getui", 0, "PushService::initGT");
    }

    private static void onAppStart(Application application) {
    }

    /**
     * Returns a fixed string. initGi uses it both as the receiver's action suffix and as the init
     * id, so the two match.
     */
    private static String getGiAppId() {
        return "YOUR_GI_APP_ID";
    }


    public static void stopService(Context context) {
        PushUtils.log("stopService--------");
        PushManager.getInstance().turnOffPush(context);
    }

    public static void startService(Application context) {
        PushUtils.log("startService--------");
        // Unlike stopService, this stores the Application, so push works without init3. The SDK is
        // initialized again before turnOnPush.
        application = context;
        initGetui();
        PushManager.getInstance().turnOnPush(context);
    }

    public static void clearBadge(Application context) {
        // Both badge paths get a count of 0. The first one is skipped once badgeSupported is
        // false, but the broadcast is always sent.
        setHuaweiBadge(context, 0);
        sendLauncherBadge(context, 0);
    }

    static void sendLauncherBadge(Context context, int count) {
        // Any exception while building or sending the broadcast is printed and swallowed, so
        // callers never see it.
        try {
            Intent intent = new Intent();
            intent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", SPLASH_ACTIVITY_CLASS);
            intent.putExtra("notificationNum", count);
            intent.addFlags(16777216);
            context.sendBroadcast(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setHuaweiBadge(Application application, int num) {
        // Calls the change_badge method of a launcher content provider with the package, the entry
        // class and the count. One exception clears badgeSupported, and every later call does
        // nothing.
        if (badgeSupported) {
            try {
                Bundle bundle = new Bundle();
                //设置应用的包名
                bundle.putString("package", application.getPackageName());
                //设置应用入口Activity类名
                bundle.putString("class", SPLASH_ACTIVITY_CLASS);
                //设置角标显示数
                bundle.putInt("badgenumber", num);
                Uri uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
                application.getContentResolver().call(uri, "change_badge", null, bundle);
            } catch (Exception e) {
                badgeSupported = false;
            }
        }

    }

    public static void bindAlias2(String city) {
        // The alias is the argument followed by PushUtils.getAliasSuffix(), and the bare argument
        // is passed as well. Only the boolean result is logged, and a failure is not retried.
        String alias = city + PushUtils.getAliasSuffix();
        boolean result = PushManager.getInstance().bindAlias(application, city, alias);
        PushUtils.log("bind alies : "+result+" ");
    }

    /**
     * Binds the push alias to the located city, so pushes can target a city.
     */
    private static final LocationListener CITY_ALIAS_LISTENER = new LocationListener() {
        @Override
        public void onLocated(float latitude, float longitude, String city, String cityId) {
            // A null or empty city id is ignored, so no alias is ever built from an empty id.
            if (!StringUtils.isEmpty(cityId)) {
                bindAlias2(cityId);
            }
        }

        // A failed location leaves any existing binding unchanged.
        @Override
        public void onLocateFailed(String message) {
        }
    };

    /**
     * The listener that keeps the push alias on the located city.
     */
    public static LocationListener getInstance() {
        return CITY_ALIAS_LISTENER;
    }

    public static void unbindAlias(String city) {
        // Passes true as the third argument. application must already be set by init3 or
        // startService.
        boolean result = PushManager.getInstance().unBindAlias(application, city, true);
        PushUtils.log("unBind alies : "+result);
    }

    /**
     * Each constant carries the int code that sendFeedback forwards, e.g. FEED_BACK_CLICK_PUSH
     * sends 90002.
     */
    public enum FeedBackType {
        FEED_BACK_SHOW_PUSH(90001),
        FEED_BACK_CLICK_PUSH(90002),
        FEED_BACK_CANCEL_PUSH(90003);

        private final int mType;
        FeedBackType(int type) {
            mType = type;
        }

        public int intValue() {
            return mType;
        }
    }

    public static void sendFeedback(Context context, String taskId, String messageId, FeedBackType type) {
        int t = type.intValue();
        PushUtils.log("sendFeedbackMessage : taskId = "+taskId+" msgId = "+messageId+" type = "+t);
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, t);
    }

    public static String getClientId() {
        // After onClientIdReceived, the cached id is returned without reading preferences. Before
        // that, the SP_CID_KEY preference is read, with an empty-string default when nothing has
        // been stored.
        if (!StringUtils.isEmpty(clientId)) {
            PushUtils.log("get clientid = "+clientId);
            return clientId;
        }

        String cid = (String) PushUtils.getPreference(application, SP_CID_KEY, "");
        PushUtils.log("get clientid = "+cid);
        return cid;
    }

    /**
     * pushCallback is notified only when init3 has set one. Listeners are
     * notified before the id is persisted.
     */
    static void onClientIdReceived(String cid) {
        clientId = cid;
        // getGiUid reads preferences at this moment, so the listener gets an empty GI uid until
        // saveGiUid has stored one.
        notifyPushIds(cid, getGiUid());
        PushUtils.putPreference(application, SP_CID_KEY, cid);
    }

    private static void notifyPushIds(String cid, String gi_uid) {
        PushUtils.log("onGetPushId cId : "+cid+" giUid : "+gi_uid);
        if (pushCallback != null) {
            pushCallback.onCityChanged(cid, gi_uid);
        }
    }

    static void saveGiUid(String uid) {
        // Empty values are dropped, so a uid stored earlier is not overwritten.
        if (!StringUtils.isEmpty(uid)) {
            PushUtils.putPreference(application, SP_GIUID_KEY, uid);
        }
    }

    public static String getGiUid() {
        // This always reads preferences, because no in-memory copy is kept, unlike the client id.
        String gi_uid = (String) PushUtils.getPreference(application, SP_GIUID_KEY, "");
        PushUtils.log("get giuid = "+gi_uid);
        return gi_uid;
    }

    public static void requestNotificationPermission2() {
        // Uses a different PushManager class from another SDK package. The push SDK initialized
        // elsewhere in this class plays no part here.
        com.heytap.mcssdk.PushManager.getInstance().requestNotificationPermission();
    }
}
