/*
 * Singleton that keeps login credentials in public static fields and persists them as JSON in the
 * ConfigManager store under the keys "a" to "j". loadOrRequestConfig first parses the stored JSON.
 * If all six values it needs are non-empty, it initializes CtAuth and O00000Oo and reports
 * success; otherwise it asks TaskScheduler for a request and initializes on that success using
 * whatever the static fields then hold. Once initialized is true, later calls succeed at once.
 */
package com.g.gysdk.telecomauth;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.cache.ConfigManager;
import com.g.gysdk.core.Config;
import com.g.gysdk.data.StatsReporter;
import com.g.gysdk.task.TaskScheduler;
import com.g.gysdk.util.CheckUtils;
import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.unicom.xiaowo.account.shield.O00000Oo;

import org.json.JSONObject;

@NBSInstrumented
public class ELoginManager {
    private static ELoginManager instance;
    private boolean initialized;
    private int resultCode;

    public static String appId;
    public static String appSecret;
    public static String unicomAppId;
    public static String unicomAppKey;
    public static String signature;
    public static String nonce;
    public static String token;
    public static String cipher;
    public static String deviceId;
    public static String extraData;

    /**
     * Created on first use under the class lock; the second null check keeps threads that race to
     * this point from creating two instances.
     */
    public static ELoginManager getInstance() {
        if (null == instance) {
            synchronized (ELoginManager.class) {
                if (null == instance) {
                    instance = new ELoginManager();
                }
            }
        }

        return instance;
    }

    private String loadEloginKey() {
        String eLoginKey = null;
        try {
            // Returns an empty string when nothing is stored, or null if the store throws; the
            // caller checks both with isEmpty.
            eLoginKey = ConfigManager.getInstance().getStore().getString("elk-1.6.0.0", "");
            Logger.logDebug("GyAuthnHelper", "get eLogin key");

        } catch (Throwable t) {
            Logger.logThrowable(t);
        }
        return eLoginKey;
    }

    private void initCtAuth(Context context, String appId, String appSecret) {
        try {
            // The TraceLogger sends SDK log lines to Logger under the tag "CT", with the SDK's own
            // tag kept as a prefix of the message. An init failure is logged, not thrown.
            CtAuth.getInstance().init(
                    context, appId, appSecret, new TraceLogger() {
                        private String tag = "CT";
                        @Override
                        public void debug(String tag, String info) {
                            Logger.logTrace(this.tag, tag+":"+info);
                        }
                        @Override
                        public void info(String tag, String info) {
                            Logger.logTrace(this.tag, tag+":"+info);
                        }

                        @Override
                        public void warn(String tag, String mLog, Throwable e) {
                            Logger.logWarning(this.tag, tag+":"+mLog, e);
                        }
                    }
            );
        } catch (Throwable t) {
            Logger.logThrowable(t);
        }
    }

    private void initUnicomShield(Context context, String appId, String appKey) {
        // Has no try block, so exceptions propagate to the caller.
        O00000Oo.O000000o().O000000o(context, appId, appKey);
        O00000Oo.O000000o().O000000o(false);
    }

    /**
     * Writes token as "a", Config.appId as "b", cipher as "c" and resultCode as "d", and saves the
     * same JSON string both to the store and to StatsReporter.
     */
    public void saveLoginResult(Context context, String token, String cipher) {
        JSONObject object = new JSONObject();
        try {
            object.put("a", token);
            object.put("c", cipher);
            object.put("b", Config.appId);
            object.put("d", resultCode);
            ConfigManager.getInstance().getStore().putString("eLoginResult", object.toString());
            StatsReporter.getInstance(context).save("eLoginResult", object.toString(), "STORAGE_SECRET_PLACEHOLDER");
            Logger.logDebug("GyAuthnHelper", "save eLogin result");
        } catch (Throwable t) {
            Logger.logThrowable(t);
        }
    }

    public void loadOrRequestConfig(final GyCallBack callBack) {
        // After the first success, the callback gets a null response without the store being read
        // again.
        if (initialized) {
            callBack.onSuccess(null);
            return;
        }

        try {
            String eloginKey = loadEloginKey();
            if (!TextUtils.isEmpty(eloginKey)) {
                // getString throws when a key is missing, for example stored JSON without "f";
                // that is caught below and falls through to the remote request.
                JSONObject json = NBSJSONObjectInstrumentation.init(eloginKey);
                appId = json.getString("a");
                appSecret = json.getString("b");
                unicomAppId = json.getString("e");
                unicomAppKey = json.getString("f");
                signature = json.getString("c");
                nonce = json.getString("d");

                // initialized is set before the two SDK inits, so a later call will not run them
                // again even if one of them fails.
                if (CheckUtils.isAllNotEmpty(appId, appSecret, unicomAppId, unicomAppKey, signature, nonce)) {
                    initialized = true;
                    initCtAuth(Config.getContext(), appId, appSecret);
                    initUnicomShield(Config.getContext(), unicomAppId, unicomAppKey);
                    callBack.onSuccess(null);
                    return;
                }
            }
        } catch (Throwable t) {
            Logger.logThrowable(t);
        }

        // Reached when the stored key is absent, incomplete or unparsable. The SDKs are then
        // initialized from the static fields as they are when the callback runs.
        TaskScheduler.getInstance().request(new GyCallBack() {
            @Override
            public void onSuccess(GYResponse message) {
                initialized = true;
                initCtAuth(Config.getContext(), appId, appSecret);
                initUnicomShield(Config.getContext(), unicomAppId, unicomAppKey);
                callBack.onSuccess(message);
            }

            @Override
            public void onFailed(GYResponse message) {
                callBack.onFailed(message);
            }
        });
    }

    /**
     * The static fields are assigned before the JSON is built, so the in-memory values are updated
     * even if storing fails. Keys "g" to "j" are saved, but loading reads only "a" to "f".
     */
    public void saveEloginKey(String appId, String appSecret, String signature, String nonce, String unicomAppId, String unicomAppKey, String token, String cipher, String deviceId, String extraData) {
        try {
            ELoginManager.appId = appId;
            ELoginManager.appSecret = appSecret;
            ELoginManager.signature = signature;
            ELoginManager.nonce = nonce;
            ELoginManager.unicomAppId = unicomAppId;
            ELoginManager.unicomAppKey = unicomAppKey;
            ELoginManager.token = token;
            ELoginManager.cipher = cipher;
            ELoginManager.deviceId = deviceId;
            ELoginManager.extraData = extraData;

            JSONObject json = new JSONObject();
            json.put("a", appId);
            json.put("b", appSecret);
            json.put("c", signature);
            json.put("d", nonce);
            json.put("e", unicomAppId);
            json.put("f", unicomAppKey);
            json.put("g", token);
            json.put("h", cipher);
            json.put("i", deviceId);
            json.put("j", extraData);
            ConfigManager.getInstance().getStore().putString("elk-1.6.0.0", json.toString());

            Logger.logDebug("GyAuthnHelper", "save eLogin key");
        } catch (Throwable t) {
            Logger.logThrowable(t);
        }
    }
}
