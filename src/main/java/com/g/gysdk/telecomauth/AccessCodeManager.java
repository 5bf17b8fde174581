/*
 * Runs a carrier pre-login through one of three carrier SDKs chosen by type, turns a successful
 * response into an AccessCodeEntry stored under that type, and reports each outcome both to the
 * caller (through CtaUtils and the wrapped callback) and to PreLoginReporter. Each SDK answers
 * asynchronously, so the result lands in accessCodes only after the callback; isValid,
 * getSessionId and getAccessCodeEntry read whatever entry is stored at that moment. Failures keep
 * the previously stored entry, and only clearCtPreLogin and clearCuPreLogin remove entries.
 */
package com.g.gysdk.telecomauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.cmic.sso.sdk.utils.h;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyCallbackWrapper;
import com.g.gysdk.common.utils.HashUtils;
import com.g.gysdk.core.Config;
import com.g.gysdk.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.unicom.xiaowo.account.shield.O000000o;
import com.unicom.xiaowo.account.shield.O00000Oo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds the latest pre-login result per carrier type (1, 2, 3) in a plain HashMap. timeoutMs
 * and sessionId are shared fields, so overlapping preLogin calls overwrite each other's values.
 * Each request measures its cost time from its own start time.
 */
@NBSInstrumented
public class AccessCodeManager {


    /**
     * Keys follow the preLogin branches: 1 is the CM path, 2 the CU path and 3 the CT path;
     * entries are only put on success.
     */
    private HashMap<Integer, AccessCodeEntry> accessCodes = new HashMap<>();
    /**
     * Only requestCtPreLogin reads this; the CU request uses its own fixed argument and the CM
     * request takes none.
     */
    private int timeoutMs;
    private String sessionId;

    /**
     * 单例
     */
    public static AccessCodeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 预登录取号, 主要是获取AccessCode和sessionId
     *
     * @param type      运营商
     * @param context   上下文
     * @param timeoutMs 超时时间
     * @param callBack  回调结果
     */
    public void preLogin(int type, Context context, int timeoutMs, GyCallBack callBack) {
        // Stored before dispatch because requestCtPreLogin reads the field rather than taking it
        // as an argument.
        this.timeoutMs = timeoutMs;
        Context mContext = context.getApplicationContext();
        GyCallbackWrapper cb = new GyCallbackWrapper(callBack);
        // Any type other than 1, 2 or 3 does nothing, and the callback is never called.
        if (type == 2) { // 联通
            requestCuPreLogin(cb);
        } else if (type == 3) { // 电信
            requestCtPreLogin(cb);
        } else if (type == 1) { // 移动
            requestCmPreLogin(cb, mContext);
        }

    }

    /**
     * 判断是否有效
     *
     * @param type
     * @return
     */
    public boolean isValid(int type) {
        try {
            // The int type is boxed to Integer for the lookup, matching the keys put by the
            // handlers.
            AccessCodeEntry entry = accessCodes.get(type);
            if (entry != null) {
                return entry.isValid();
            }
        } catch (Throwable t) {

            Logger.error(t);
        }
        return false;
    }

    /**
     * 返回取号是的会话id
     *
     * @param type 运营商
     * @return sessionid
     */
    public String getSessionId(int type) {
        try {
            AccessCodeEntry entry = accessCodes.get(type);
            if (entry != null) {
                // This returns the session id saved with the stored entry, which can differ from
                // the shared sessionId field after a later failed attempt.
                return entry.sessionId;
            }
        } catch (Throwable t) {

            Logger.error(t);
        }
        return null;
    }

    /**
     * 清除电信预登录结果
     */
    public void clearCtPreLogin() {
        try {
            // The int 3 is boxed to Integer by remove(Object), so it matches the stored key.
            accessCodes.remove(3);

            Logger.log("AccessCodeManager", "清除电信预登录结果");
        } catch (Throwable t) {
            Logger.error(t);
        }
    }

    public AccessCodeEntry getAccessCodeEntry(int type) {
        try {
            return accessCodes.get(type);
        } catch (Throwable t) {
            Logger.error(t);
        }
        return null;
    }

    /**
     * 清除联通预登录结果
     */
    public void clearCuPreLogin() {
        try {
            accessCodes.remove(2);

            Logger.log("AccessCodeManager", "清除联通预登录结果");
        } catch (Throwable t) {

            Logger.error(t);
        }
    }


    public String generateSessionId() {
        String sessionId = "";
        try {
            // The id is the hash of the salt followed by the current milliseconds, so two calls in
            // the same millisecond with the same salt give the same id; on failure "" is returned.
            sessionId = HashUtils.hash((Config.getSalt() + System.currentTimeMillis()).getBytes());
        } catch (Throwable e) {

            Logger.error(e);
        }
        return sessionId;
    }


    /**
     * 联通预登录
     *
     * @param callBack
     */
    private void requestCuPreLogin(final GyCallbackWrapper callBack) {
        final long cuStartTime = System.currentTimeMillis();

        O00000Oo.O000000o().O000000o(5000, new O000000o() {
            @Override
            public void onResult(String s) {
                try {
                    // A fresh id is generated for every response, including failures, so error
                    // reports also carry a session id.
                    sessionId = generateSessionId();
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(s);

                    String resultCode = jsonObject.optString("resultCode");
                    String resultData = jsonObject.optString("resultData");
                    String resultMsg = jsonObject.optString("resultMsg");

                    // Success needs resultCode "0" and a non-empty resultData, which is itself
                    // parsed as JSON below.
                    if (resultCode.equals("0") && !TextUtils.isEmpty(resultData)) {
                        JSONObject resultDataJson = NBSJSONObjectInstrumentation.init(resultData);

                        AccessCodeEntry entry = new AccessCodeEntry();
                        entry.accessCode = resultDataJson.getString("accessCode");
                        long expires = resultDataJson.getLong("expires");
                        // The lifetime in seconds is capped at 600: expires 900 becomes 600, so
                        // expireTime = now + 600000 ms, while 300 stays and gives now + 300000 ms.
                        if (expires > 600) {

                            expires = 600;
                        }
                        Logger.debug((Object) ("expires = " + expires));
                        entry.expireTime = System.currentTimeMillis() + 1000 * expires;
                        entry.sessionId = sessionId;
                        entry.phone = resultDataJson.getString("mobile");
                        accessCodes.put(2, entry);
                        CtaUtils.reportAuthSuccess(callBack, resultCode, entry.sessionId,
                                "CU", entry.accessCode, entry.phone, entry.expireTime);
                        PreLoginReporter.report(true, resultCode, sessionId,
                                NBSJSONObjectInstrumentation.toString(CtaUtils.buildCostTimeJson(System.currentTimeMillis() - cuStartTime)));
                    } else {
                        String errorCode = String.valueOf(-40201);
                        // The timeout code -20205 is chosen when resultMsg contains "超时"; every
                        // other failure uses -40201.
                        if (!TextUtils.isEmpty(resultMsg) && resultMsg.contains("超时")) {
                            errorCode = String.valueOf(-20205);
                        }

                        CtaUtils.reportAuthError(callBack, resultCode, sessionId, "CU", errorCode, jsonObject);

                        PreLoginReporter.report(false, errorCode, sessionId, resultCode);
                    }
                } catch (Throwable t) {
                    Logger.error(t);

                    Logger.debug(t.getLocalizedMessage());

                    // A missing accessCode or mobile makes getString throw, so it ends here with
                    // 10008 instead of the carrier error branch.
                    callBack.notifyFailure(10008, "未知错误");
                    PreLoginReporter.report(false, 10008, sessionId, t.toString());
                }
            }
        });
    }


    /**
     * 电信预登录
     *
     * @param callBack
     */
    private void requestCtPreLogin(final GyCallbackWrapper callBack) {
        try {
            final long ctStartTime = System.currentTimeMillis();
            CtSetting setting = new CtSetting();
            // The same timeoutMs bounds the connection, the read and the whole request.
            setting.setConnTimeout(timeoutMs);
            setting.setReadTimeout(timeoutMs);
            setting.setTotalTimeout(timeoutMs);
            CtAuth.getInstance().requestPreLogin(setting, new CtPreLoginListener(callBack, ctStartTime));
        } catch (Throwable t) {
            Logger.error(t);

            Logger.debug(t.getLocalizedMessage());

            callBack.notifyFailure(10015, "接口调用异常");
            // This catch only covers setup and the call itself, before any response, so no session
            // id exists yet and "" is reported.
            PreLoginReporter.report(false, 10015, "", t.toString());
        }
    }

    private void handleCtResponse(String s, GyCallbackWrapper callBack, long ctStartTime) {
        // The id is generated before the try so the catch block can report with it.
        sessionId = generateSessionId();
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(s);
            int code = jsonObject.getInt("result");
            if (code == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                AccessCodeEntry entry = new AccessCodeEntry();
                entry.accessCode = data.getString("accessCode");
                // expiredTime is taken in seconds with no cap, unlike the CU path: 3600 gives now
                // + 3600000 ms.
                entry.expireTime = System.currentTimeMillis() + 1000 * data.getLong("expiredTime");
                entry.sessionId = sessionId;
                entry.phone = data.getString("number");
                entry.gwAuth = data.getString("gwAuth");
                accessCodes.put(3, entry);

                CtaUtils.reportAuthSuccess(callBack, String.valueOf(code), entry.sessionId,
                        "CT", entry.accessCode, entry.phone, entry.expireTime);

                PreLoginReporter.report(true, code, sessionId,
                        NBSJSONObjectInstrumentation.toString(CtaUtils.buildCostTimeJson(System.currentTimeMillis() - ctStartTime)));
            } else {
                String errorCode = String.valueOf(-40301);
                // Result 80000 maps to -20205; every other non-zero result maps to -40301.
                if (code == 80000) {
                    errorCode = String.valueOf(-20205);
                }
                CtaUtils.reportAuthError(callBack, String.valueOf(code), sessionId, "CT", errorCode, jsonObject);

                PreLoginReporter.report(false, errorCode, sessionId, s);
            }
        } catch (Throwable t) {
            Logger.error(t);

            Logger.debug(t.getLocalizedMessage());

            // The callback can be null here, so failure notification is guarded.
            if (callBack != null) {
                callBack.notifyFailure(10008, "未知错误");
            }
            PreLoginReporter.report(false, 10008, sessionId, t.toString());
        }

    }

    /**
     * 移动预登录
     *
     * @param callBack
     * @param mContext
     */
    private void requestCmPreLogin(final GyCallbackWrapper callBack, final Context mContext) {
        try {
            final long cmStartTime = System.currentTimeMillis();

            // The start time is captured before the SDK call so the reported cost covers the whole
            // round trip.
            AuthnHelper.getInstance(mContext.getApplicationContext()).getPhoneInfo(LoginManager.signature, LoginManager.nonce, new TokenListener() {
                @Override
                public void onGetTokenComplete(int errorCode, JSONObject jsonObject) {
                    handleCmPreLogin(mContext, jsonObject, callBack, cmStartTime);
                }
            });
        } catch (Throwable t) {
            Logger.error(t);

            Logger.debug(t.getLocalizedMessage());

            callBack.notifyFailure(10015, "接口调用异常");
            PreLoginReporter.report(false, 10015, "", t.toString());
        }
    }

    private void handleCmPreLogin(Context mContext, JSONObject jsonObject, GyCallbackWrapper callBack, long cmStartTime) {
        sessionId = generateSessionId();
        try {
            // A null response is turned into an exception so it follows the same 10008 path as a
            // parse error.
            if (jsonObject == null) {
                throw new Exception("cm login failed, error response");
            }

            Logger.debug((Object) ("cm preLogin resultCode:" + jsonObject.optString("resultCode")));
            // A missing or non-integer resultCode reads as -40101, which takes the failure branch
            // with error code -40201.
            int code = jsonObject.optInt("resultCode", -40101);
            if (code == 103000) {
                AccessCodeEntry entry = new AccessCodeEntry();
                entry.accessCode = jsonObject.optString("accessCode");
                // CM entries get a fixed validity of 3600000 ms (one hour), whatever the response
                // says.
                entry.expireTime = System.currentTimeMillis() + 3600000;
                entry.sessionId = sessionId;
                SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences("ssoconfigs", 0);
                String SEC_KEY_PHONE = "securityphone";
                // The phone is read from the "ssoconfigs" preferences under the key that h.a
                // returns for "securityphone", and is "" when absent.
                String secEncodedPhone = sp.getString(h.a(SEC_KEY_PHONE), "");
                entry.phone = secEncodedPhone;
                accessCodes.put(1, entry);
                CtaUtils.reportAuthSuccess(callBack, String.valueOf(code), sessionId, "CM", entry.accessCode, entry.phone, entry.expireTime);

                PreLoginReporter.report(true, String.valueOf(code), sessionId,
                        NBSJSONObjectInstrumentation.toString(CtaUtils.buildCostTimeJson(System.currentTimeMillis() - cmStartTime)));
            } else {
                String errorCode = String.valueOf(-40201);
                // Code 200023 maps to -20205; other failure codes keep -40201.
                if (code == 200023) {
                    errorCode = String.valueOf(-20205);
                }

                CtaUtils.reportAuthError(callBack, String.valueOf(code), sessionId, "CM", errorCode, jsonObject);

                PreLoginReporter.report(false, errorCode, sessionId, NBSJSONObjectInstrumentation.toString(jsonObject));
            }
        } catch (Throwable t) {

            Logger.error(t);
            Logger.debug(t.getLocalizedMessage());

            if (callBack != null) {
                callBack.notifyFailure(10008, "未知错误");
            }
            PreLoginReporter.report(false, 10008, sessionId, t.toString());
        }
    }

    /**
     * 静态单例
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialised by the JVM on the first getInstance call, so the
         * instance is created lazily and exactly once.
         */
        private static final AccessCodeManager INSTANCE = new AccessCodeManager();
    }

    private AccessCodeManager() {

    }


    /**
     * 电信预登录结果回调
     */
    private class CtPreLoginListener implements ResultListener {
        private GyCallbackWrapper callback;
        private final long ctStartTime;

        public CtPreLoginListener(GyCallbackWrapper cb, long ctStartTime) {
            this.callback = cb;
            this.ctStartTime = ctStartTime;
        }

        /**
         * Dropping the callback after the first result means the listener no longer holds it; any
         * later onResult would pass a null callback.
         */
        public void release() {
            this.callback = null;
            Logger.debug((Object) "release CtPreLoginResultImp.callBack");
        }

        @Override
        public void onResult(String s) {
            Logger.debug((Object) "ct requestPreLogin");
            handleCtResponse(s, callback, ctStartTime);
            release();
        }
    }

    /**
     * 预登录结果实体
     */

    public class AccessCodeEntry {
        /**
         * accessCode
         */
        private String accessCode;
        /**
         * 过期时间
         */
        private long expireTime;
        /**
         * sessionId
         */
        private String sessionId;
        /**
         * 电话号码
         */
        private String phone;

        /**
         * Only the CT path sets gwAuth, so CM and CU entries return null from getGwAuth.
         */
        private String gwAuth;

        boolean isValid() {
            // Validity ends strictly at expireTime. Expired entries stay in the map, so callers
            // must check isValid rather than only checking that an entry exists.
            return expireTime > System.currentTimeMillis();
        }

        public String getAccessCode() {
            return accessCode;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getGwAuth() {
            return gwAuth;
        }


    }
}
