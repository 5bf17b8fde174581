/*
 * Runs an ad SDK from one shared instance. It keeps device identifiers in static fields and in
 * SharedPreferences, posts ad requests to a server chosen by environment, and caches the returned
 * ads by resource id. It also fires the exposure and click tracking URLs those ads carry. init
 * must run first: postAds reports -5 without a context, and the identifier setters persist values
 * only once a context exists. Ad results are parsed and delivered on TaskExecutor, and failed
 * tracking URLs go to TrackingQueue. Exposure results are gathered per ad, and when checkLogOpen
 * has turned logOpen on, one report is posted after every URL has answered.
 */
package com.drarono.ssp.ad;

import presenter.AdRequestManager;
import presenter.AdResponse;
import presenter.CryptoUtil;
import presenter.HttpCallback;
import presenter.HttpConfig;
import presenter.Logger;
import presenter.RequestLauncher;
import presenter.TaskExecutor;
import presenter.TrackingQueue;
import presenter.TrackingThread;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state that all calls share: the ad cache, the click retry counter and the log switch.
 * The four identifier fields are static, so they are shared beyond the singleton too.
 */
@NBSInstrumented
public class AdManager {
    /**
     * Environment codes stored in HttpConfig.environment. Each selects a different host in
     * postAds, checkLogOpen and sendExposeLog, and any value other than ENV_PROD or ENV_PRE falls
     * to the development host.
     */
    public static final int ENV_DEV = 0;
    public static final int ENV_PRE = 1;

    public static final int ENV_PROD = 2;
    /**
     * Written by the matching setters, which also persist non-empty values. Being public and
     * static, any code can read or overwrite them directly.
     */
    public static String oaid = "";
    public static String uid = "";
    public static String imei = "";
    public static String androidId = "";
    private static Logger LOG = Logger.getLogger(AdManager.class.getName());
    /**
     * Ads from successful responses, keyed by resource id. It is filled on TaskExecutor threads
     * and may be read from other threads, hence the concurrent map. Entries stay until removeAd or
     * clearCache.
     */
    private Map<String, AdBean> adBeanCache = new ConcurrentHashMap<>();
    private Context context;
    /**
     * Redirect retry count for sendClickUrl. A single counter serves every click URL in flight,
     * and it returns to 0 on a 200, when the limit is reached, or when no URL is left to retry.
     */
    private int clickRetryCount = 0;
    private int exposeCount = 0;
    /**
     * Defaults to "0" so postAds is not skipped before init. init and reportAdsByIds replace it.
     */
    private String sourceId = "0";
    private TrackingThread adConfig;
    /**
     * Set only by the checkLogOpen response. While false, recordExpose still collects results but
     * never calls sendExposeLog.
     */
    public boolean logOpen = false;

    /**
     * Returns the one shared instance, created on first use by the holder class's static
     * initializer, which the JVM runs once even under concurrent calls.
     */
    public static AdManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 切换环境
     */
    public void setEnvironment(int environment) {
        // The environment lives globally in HttpConfig, so it changes the hosts for every later
        // request from this class.
        HttpConfig.environment = environment;
        if (environment == ENV_PROD) {
            HttpConfig.useHttps = false;
        }
        // Queries the log switch again against the newly selected log host. Until that answers,
        // logOpen keeps its previous value.
        checkLogOpen();
    }

    /**
     * 初始化，必须在调用其次函数前初始化
     */
    public void init(Context context, String sourceId) {
        this.sourceId = sourceId;
        this.context = context;

        // With the context now set, each setter receives an empty string and so reloads the value
        // saved by an earlier run, or an empty string if none was saved.
        this.setImei("");
        this.setOaid("");
        this.setUid("");
        this.setAndroidId("");
    }

    private static class SingletonHolder {
        private static final AdManager instance = new AdManager();
    }

    /**
     * 请求广告列表,不设置超时时间
     */
    public void reportAdsByIds(String sourceId, int[] adPosition, AdRequest[] adBizId, AdCallback callback) {
        // Overwrites the instance-wide sourceId, which later postAds calls also use. adBizId needs
        // at least adPosition.length entries, and each gets the position at its index: positions
        // {3,7} tag the first two requests with 3 and 7.
        this.sourceId = sourceId;
        List<AdRequest> ads = new ArrayList<AdRequest>();
        for (int i = 0; i < adPosition.length; i++) {
            adBizId[i].setPosition(adPosition[i]);
            ads.add(adBizId[i]);
        }
        postAds(ads, callback);
    }

    /**
     * 有超时
     */
    public void reportAdsWithTimeout(List<AdRequest> ads, int timeout, AdCallback callback) {
        // The timeout is a static HttpConfig value, so it applies to every request sent until one
        // of postAds' callbacks sets it back to 1000.
        HttpConfig.timeout = timeout;
        postAds(ads, callback);
    }

    /**
     * 发送请求
     */
    public void postAds(final List<AdRequest> ads, final AdCallback callback) {

        // Returns without calling the callback when sourceId is empty, the list is null or empty,
        // or no callback is given. Only a missing context is reported, as code -5.
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }

        if (ads == null || ads.size() == 0) {
            return;
        }

        if (callback == null) {
            return;
        }
        if (context == null) {
            callback.onResult(-5, "sdk未初始化");
            return;
        }

        JSONObject requestBean = AdRequestManager.getRequestBuilder().buildJson(context, sourceId, ads);

        String json = requestBean.toString();
        final long startTime = System.currentTimeMillis();
        // Picks the production or pre-release host by environment; any other value uses the
        // development address.
        String adrequrl = (HttpConfig.environment == ENV_PROD) ? "https://adx.adsdk.example/ssp/app/v1.0/post" : ((HttpConfig.environment == ENV_PRE) ? "http://pre-adx.adsdk.example/ssp/app/v1.0/post" : "http://192.168.15.28/ssp/app/v1.0/post");


        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onResponse(int httpCode, final String responseBean) {
                long finishTime = System.currentTimeMillis();
                final long usedTime = finishTime - startTime;
                // Parsing and the listener run on TaskExecutor, away from the network callback.
                // Code 2000 means success: the ad list is delivered first and the ads are cached
                // after, so a lookup made inside the listener itself may not find them yet.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdResponse response = AdRequestManager.getResponseParser().parseResponse(responseBean);
                            int errCode = response.getErrorCode();
                            if (errCode != 2000) {
                                callback.onResult(response.getErrorCode(), response.getErrorString());
                                LOG.debug("no enought ad , no bean...");
                                return;
                            }
                            callback.onResult(2000, response.getAds());
                            for (AdBean adBean : response.getAds()) {
                                if (adBean.getResourceId() != null) {
                                    adBeanCache.put(adBean.getResourceId(), adBean);
                                }
                            }
                        } catch (Exception e) {
                            LOG.info("exception occurs while net response ok." + e.getMessage());
                            // An exception from parsing, from the listener or from caching ends
                            // here as -4, so a listener that already got 2000 can then also
                            // receive -4.
                            callback.onResult(-4, "数据格式异常");
                        }
                    }
                });
                // Resets the shared timeout to 1000 right after queuing the parsing task, which
                // ends any value set by reportAdsWithTimeout.
                HttpConfig.timeout = 1000;
            }

            @Override
            public void onError(final String reason, int errorCode) {
                long finishTime = System.currentTimeMillis();
                long usedTime = finishTime - startTime;
                LOG.debug("net request error used time " + usedTime);
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Concatenating onto an empty string means a null reason reaches the
                        // listener as the text "null".
                        callback.onResult(errorCode, "" + reason);
                    }
                });
                HttpConfig.timeout = 1000;
            }
        };
        RequestLauncher.sendRequest(HttpConfig.METHOD_POST, adrequrl, json.toString(), httpCallback);
    }



    public void sendExposure(AdBean adBean) {

        // Any throwable raised here or in the request launcher is swallowed and not reported.
        try {
            if (adBean != null) {
                if (!TextUtils.isEmpty(adBean.getExposureTp())) {

                    // Tracking URLs are joined by the literal separator |,|. For example "a|,|b"
                    // yields two URLs, which share one records array and the expected count 2.
                    String[] tps = adBean.getExposureTp().split("\\|,\\|");
                    final JSONArray records = new JSONArray();
                    if (tps != null && tps.length > 0) {
                        for (int i = 0; i < tps.length; i++) {
                            final String url = tps[i];
                            final String pid = "" + adBean.getPid();
                            final int finalLength = tps.length;
                            sendExposeUrl(url, pid, finalLength, records);
                        }
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    public void setOaid(String oadi) {

        // A non-empty value is stored and persisted under AndroidOaid, while an empty or null
        // value is replaced by the saved one. Without a context nothing is read or written, and
        // the given value, even null, becomes oaid.
        if(context != null) {

            SharedPreferences preferences = context.getSharedPreferences("AdSdkData", Context.MODE_PRIVATE);
            if (oadi != null && oadi.length() > 0) {
                oaid = oadi;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("AndroidOaid", oadi);
                editor.apply();
            } else {
                oadi = preferences.getString("AndroidOaid", "");
            }
        }
        oaid = oadi;
    }

    /**
     * Sends one exposure URL with GET. Success and failure both add a result through recordExpose,
     * so failing URLs still count toward the total. An empty URL returns without recording, so
     * that ad's count never reaches finalLength and no report is sent.
     */
    public void sendExposeUrl(final String url, final String pid, final int finalLength, final JSONArray records) {
        Log.e("-----", "---sendExposeUrl: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestLauncher.sendRequest(HttpConfig.METHOD_GET, url, null, new HttpCallback() {
            @Override
            public void onResponse(final int httpCode, final String result) {
                Log.e("-----", "expose tracking  sendExposeUrl  code:" + httpCode);
                recordExpose(url, pid, httpCode, records, finalLength);
            }

            @Override
            public void onError(final String url, final int httpCode) {

                // Here url is onError's own parameter, which shadows the URL that was sent, and
                // that value is what gets recorded and queued for retry.
                Log.e("-----", "---onNetResponseErr:   code:" + httpCode + "   url: " + url);
                recordExpose(url, pid, httpCode, records, finalLength);
                TrackingQueue.getInstance().enqueue(url);
            }
        });
    }


    /**
     * Synchronized on the instance so results for different URLs of one ad append to the shared
     * array one at a time. With 3 URLs, only the third result sees length 3 and triggers the
     * report.
     */
    public synchronized void recordExpose(String url, String pid, int httpCode, JSONArray records, int finalLength) {

        {
            try {
                final JSONObject record = new JSONObject();
                record.put("pid", "" + pid);
                record.put("url", url);
                record.put("status", httpCode);

                records.put(record);
                Log.e("recordExpose", "---------records: " + records.length());
                // 所有曝光地址都有结果后，若日志开关打开则上报
                if (records.length() == finalLength) {
                    if(logOpen) {
                        sendExposeLog(records);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void onAdExposed(AdBean adBean) {

    }

    /**
     * 设置uid
     */
    public void setUid(String uuid) {

        if(context != null) {


            // Same persistence pattern as setOaid, under the key AndroidUid.
            SharedPreferences preferences = context.getSharedPreferences("AdSdkData", Context.MODE_PRIVATE);
            if (uuid != null && uuid.length() > 0) {
                uid = uuid;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("AndroidUid", uuid);
                editor.apply();
            } else {
                uuid = preferences.getString("AndroidUid", "");
            }
        }
        uid = uuid;

    }

    /**
     * 清除缓存广告
     */
    public void clearCache() {
        // Cached ads already delivered to listeners are unaffected, but clickAd and
        // sendClickTrackById no longer find them.
        adBeanCache.clear();
    }

    public void setAndroidId(String andId) {

        if(context != null) {

            // Same persistence pattern as setOaid, under the key AndroidId.
            SharedPreferences preferences = context.getSharedPreferences("AdSdkData", Context.MODE_PRIVATE);
            if (andId != null && andId.length() > 0) {
                androidId = andId;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("AndroidId", andId);
                editor.apply();
            } else {
                andId = preferences.getString("AndroidId", "");
            }
        }
        androidId = andId;
    }

    public void checkLogOpen() {
        String logServer = (HttpConfig.environment == ENV_PROD) ? "https://ia.adlog.example" : ((HttpConfig.environment == ENV_PRE) ? "http://pre-ia.adsdk.example" : "http://192.168.87.244");
        logServer += "/log/open";
        // When no IMEI is set, a fixed fallback value is encoded instead.
        String imeistr = (imei != null && imei.length() > 0) ? imei : "353114085114314";

        StringBuilder builder = new StringBuilder(logServer);
        // dv carries the identifier encoded by CryptoUtil with the given key; m2 and m3 are sent
        // empty.
        builder.append("?dv=").append(CryptoUtil.encode("YOUR_ENCODE_KEY", imeistr));
        builder.append("&m2=");
        builder.append("&m3=");


        RequestLauncher.sendRequest(HttpConfig.METHOD_GET, builder.toString(), null, new HttpCallback() {
            @Override
            public void onResponse(int code, String response) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
                    Log.e("checklogopen", "---------open :" + jsonObject.getString("open"));
                    // Only the string "1" turns logging on. A missing open field throws
                    // JSONException and leaves logOpen unchanged, as a network error does.
                    if("1".equals(jsonObject.getString("open"))){

                    logOpen = true;
                } else{
                    logOpen = false;
                }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onError(String http, int code) {

            }
        });
    }
    /**
     * Wraps all results for one ad with type "0", os "2" and the current time in milliseconds as
     * id, posts them to the environment's log host, and only logs the outcome.
     */
    public void sendExposeLog(JSONArray records) {

        try {
            final JSONObject record = new JSONObject();
            record.put("record", records);
            record.put("type", "0");
            record.put("os", "2");
            record.put("dv", "" + "");
            record.put("id", ""+ String.valueOf(System.currentTimeMillis()));

            Log.e("sendExpose","---------mJson: "+record.toString());

            String logServer = (HttpConfig.environment == ENV_PROD) ? "http://ia.adlog.example/log/report" : ((HttpConfig.environment == ENV_PRE) ? "http://pre-ia.adsdk.example/log/report" : "http://192.168.87.244/log/report");
            RequestLauncher.sendRequest(HttpConfig.METHOD_POST, logServer, record.toString(), new HttpCallback() {
                @Override
                public void onResponse(int code, String response) {

                    Log.e("-----", "sendExposeLog:" + code);
                }

                @Override
                public void onError(String url, int httpCode) {
                    Log.e("-----", "sendExposeLog:   code:" + httpCode + "   url: " + url);

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same |,| split as sendExposure, but each click URL goes through sendClickUrl on its
     * own, with no results collected.
     */
    public void sendClickTrack(AdBean adBean) {

        try {
            if (adBean != null) {
                if (!TextUtils.isEmpty(adBean.getClickTrack())) {
                    String[] tps = adBean.getClickTrack().split("\\|,\\|");
                    Log.e("-----", "expose tracking  sendClickTrack  AdBean:" + adBean.toString());
                    Log.e("-----", "expose tracking  sendClickTrack  tps.length:" + tps.length);
                    if (tps != null && tps.length > 0) {
                        for (int i = 0; i < tps.length; i++) {
                            final String url = tps[i];
                            Log.e("-----", "expose tracking  sendClickUrl :" + url);
                            sendClickUrl(url);
                        }
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    public void setImei(String imie) {

        if(context != null) {


            // Same persistence pattern as setOaid, under AndroidImei. checkLogOpen reads whatever
            // imei holds at the moment it is called.
            SharedPreferences preferences = context.getSharedPreferences("AdSdkData", Context.MODE_PRIVATE);
            if (imie != null && imie.length() > 0) {
                imei = imie;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("AndroidImei", imie);
                editor.apply();
            } else {
                imie = preferences.getString("AndroidImei", "");
            }
        }
        imei = imie;
    }

    /**
     * Looks up the cached ad by resource id and fires its exposure trackers. An unknown id gives
     * null, which sendExposure ignores.
     */
    public void clickAd(String sourceId) {
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }
        AdBean adBean = adBeanCache.get(sourceId);
        sendExposure(adBean);
    }

    public void onAdClick(String sourceId) {

    }

    public Context getContext() {
        return context;
    }

    /**
     * Fires the click trackers of the cached ad with this resource id; unknown ids do nothing.
     */
    public void sendClickTrackById(String sourceId) {
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }
        AdBean adBean = adBeanCache.get(sourceId);
        sendClickTrack(adBean);
    }

    public void sendClickUrl(final String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestLauncher.sendRequest(HttpConfig.METHOD_GET, url, "sendUrl", new HttpCallback() {
            @Override
            public void onResponse(int code, final String url) {
                LOG.info("click tracking send ok");
                Log.e("-----", "trysendClick  code:  " + code + "  trysendClick: " + clickRetryCount + " url: " + url);
                // On a 302 the request is sent again with the string this callback receives as its
                // second argument. The shared counter is incremented before the check, so at most
                // four retries follow one click, and codes other than 200 or 302 leave the counter
                // unchanged.
                if (code == 200) {
                    clickRetryCount = 0;
                    Log.e("-----", " trysendClick  code=200" + "   结束: " + url);
                } else if (code == 302) {
                    // 重定向时最多重试 5 次
                    clickRetryCount++;
                    if (clickRetryCount < 5) {
                        if (!TextUtils.isEmpty(url)) {
                            sendClickUrl(url);
                        } else {
                            clickRetryCount = 0;
                            Log.e("-----", "trysendClick>=5" + "   结束: " + url);
                        }
                    } else {
                        clickRetryCount = 0;
                        Log.e("-----", "trysendClick>=5" + "   结束: " + url);
                    }
                }

            }

            @Override
            public void onError(String url, int code) {
                LOG.info("click tracking send failed" + code);
                // A failed click URL goes to TrackingQueue, using the url reported by onError.
                TrackingQueue.getInstance().enqueue(url);
            }
        });
    }

    /**
     * Drops one cached ad, so later clickAd or sendClickTrackById calls for that id do nothing.
     */
    public void removeAd(String blockId) {
        if (TextUtils.isEmpty(blockId)) {
            return;
        }
        adBeanCache.remove(blockId);
    }


}
