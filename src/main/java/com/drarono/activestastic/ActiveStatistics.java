/*
 * Reports an app install to a statistics backend in three stages recorded in preferences: a device
 * activation by GET whose response supplies the schema, an install report, and on a later start a
 * retention report. A static init creates the single instance and stores channel, app id, dvid,
 * secret and oaid in static fields that the request builders read. start() launches activation and
 * the next pending report at once, each as an RxJava chain on io threads. The volatile running
 * flag, set by start and cleared by the report handlers, blocks a second report while one is in
 * flight. The preference flags recorddevice, recorddevice_td and recorddevice_td_second stop each
 * stage once the server reports success.
 */
package com.drarono.activestastic;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import presenter.HttpUtil;
import presenter.Md5Util;
import presenter.ResultParser;
import presenter.SpHelper;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.github.teststatistics.TestReporter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.drarono.activestastic.model.ActivationResp;
import com.drarono.activestastic.model.NetRes;
import com.drarono.activestastic.model.PubParams;
import com.drarono.activestastic.model.TdSecondResult;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * SDK 入口类
 */
public class ActiveStatistics {

    /**
     * Set only by the first init call; getInstance returns null until then.
     */
    private static ActiveStatistics instance;

    /**
     * Static configuration written by the constructor and read by the request builders on io
     * threads, so it is shared across instances and the last construction wins.
     */
    private static String channel;
    private static String appSecret;
    private static String appId;
    private static String dvid;

    /**
     * Volatile because start() reads it on the caller's thread while the report handlers clear it
     * on an io thread.
     */
    private volatile boolean running = false;

    /**
     * Holds the stage flags that decide which request start() sends; taken from the SpHelper
     * singleton in the constructor.
     */
    private SpHelper preferences;

    /**
     * Written on an io thread after a successful activation; it stays null until then, and
     * getSchema returns an empty string in that case.
     */
    private ActivationResp activationResp;


    /**
     * Stored by init before the instance is built; getApplication returns null before init.
     */
    private static Application application;

    /**
     * Set by checkDebuggable from the application's FLAG_DEBUGGABLE bit; debugMode holds the value
     * passed to the first init.
     */
    private static boolean debuggable;
    private static boolean debugMode;
    /**
     * Key given to CipherUtils.aesEncryptUrlSafe for the mkkc, iimm and drd fields of both report
     * bodies.
     */
    private String encryptKey="ENCRYPT_KEY_PLACEHOLDER";

    private static String oaid;

    /**
     * Returns null until init has run.
     */
    public static Application getApplication(){
        return application;
    }

    /**
     *
     * @param channel 渠道ID
     * @param app_id app_id
     * @param dvid dvid
     * @param appSecret appSecret
     */
    public ActiveStatistics(String channel, String app_id, String dvid,String appSecret,String oaid) {
        // Writing static fields means building a second instance directly would change the
        // configuration seen by the first.
        ActiveStatistics.channel = channel;
        ActiveStatistics.appId = app_id;
        ActiveStatistics.dvid = dvid;
        ActiveStatistics.appSecret = appSecret;
        this.preferences = SpHelper.getInstance();
        ActiveStatistics.oaid = oaid;
        // Sets up the shared client that every request here uses, with the TestReporter
        // interceptor, so it must run before start().
        HttpUtil.init(TestReporter.getInstance().getInterceptor());
    }

    /**
     * Only the first call has any effect; later calls, even with other arguments or another
     * debugMode, are ignored.
     */
    public static void init(Application application,String channel, String app_id, String dvid,String appSecret,String oaid,boolean debugMode) {
        if (instance == null) {
            ActiveStatistics.application=application;
            checkDebuggable(application);
            instance = new ActiveStatistics(channel, app_id, dvid,appSecret,oaid);
            // debugMode is assigned only inside the guard, so it keeps the value from the first
            // init.
            ActiveStatistics.debugMode=debugMode;
        }
    }

    /**
     * Returns null before init, so callers must call init first.
     */
    public static ActiveStatistics getInstance() {
        return instance;
    }

    /**
     * These getters return the values from the last construction, or null before init.
     */
    public static String getChannel() {
        return channel;
    }

    public static String getAppSecret() {
        return appSecret;
    }
    public static String getAppId() {
        return appId;
    }
    public static String getDvid() {
        return dvid;
    }


    /**
     * 开始采集数据
     */
    public void start() {
        // start() does nothing while the device report of an earlier start is under way (running
        // is cleared when its answer or error arrives); otherwise it runs activation and then the
        // next pending device report.
        if (running) {
            return;
        }
        // activateDevice never touches running, so only the report decides when start may run
        // again; if both report flags are already set, reportDeviceRecords clears it at once.
        running = true;
        activateDevice();
        reportDeviceRecords();
    }

    /**
     * Same as start, when the app starts.
     */
    public void onAppStart() {
        start();
    }

    /**
     * The page to open for this install (see getSchema).
     */
    public String getJumpUrl() {
        return getSchema();
    }

    /**
     * 返回激活结果中的 schema
     *
     * @return schema，尚无激活结果时为空串
     */
    public String getSchema() {
        return activationResp == null ? "" : activationResp.schema;
    }


    /**
     * Chooses one report per call: install until recorddevice_td is saved, then retention until
     * recorddevice_td_second is saved. For a fresh install the first start sends install, and
     * after its success the next start sends retention. Once both flags are set there is no async
     * handler left to clear running, so it is cleared here.
     */
    private void reportDeviceRecords() {
        if (!preferences.getBoolean("recorddevice_td",false)){
            uploadInstall();
        }else if (!preferences.getBoolean("recorddevice_td_second",false)){
            uploadRetention();
        }else {
            running = false;
        }
    }

    /**
     * Looks up the public IP, builds the device parameter map, POSTs it as JSON to the retention
     * endpoint and saves recorddevice_td_second on success.
     */
    private void uploadRetention() {
        // Both subscription and observation use Schedulers.io(), so the network calls and the
        // preference writes in the handlers run off the calling thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Starts as an empty string so a failed lookup still emits and the report is sent
                // with an empty ip.
                String ip = "";
                try {
                    Request req = new Request.Builder()
                            .get()
                            .url("https://pv.sohu.com/cityjson?ie=utf-8").build();
                    Response response = HttpUtil.getClient().newCall(req).execute();
                    String ip_str = response.body().string();
                    int start = ip_str.indexOf("{");
                    int end = ip_str.indexOf("}");
                    ip_str = ip_str.substring(start, end + 1);
                    JSONObject j = NBSJSONObjectInstrumentation.init(ip_str);
                    // optString yields an empty string when the cip key is absent.
                    ip = j.optString("cip");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                // Exactly one value is emitted, so each map stage below runs once per call.
                e.onNext(ip);
                e.onComplete();
            }
        }).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return buildParams((String) o);
            }

            public Map<String, Object> buildParams(String data) throws Exception {
                Map<String, Object> params = new HashMap<>();
                // The pub field is built by PubParams.format from channel, device id, app id and
                // dvid.
                params.put("pub", PubParams.format(channel, AppInfo2.getInstance().getDeviceId(), appId, dvid));
                params.put("ip", data);
                params.put("devicetype", Build.MODEL);
                params.put("osversion", AppInfo2.getInstance().getOsVersion());
                String mkkc_s = AppInfo2.getInstance().getMkkc();
                // An empty or null identifier is sent as an empty string; a non-empty one is
                // AES-encrypted in URL-safe form with encryptKey. The same rule applies to imei
                // and drd below.
                if (TextUtils.isEmpty(mkkc_s)) {
                    mkkc_s = "";
                } else {
                    mkkc_s = CipherUtils.aesEncryptUrlSafe(mkkc_s, encryptKey);
                }
                params.put("mkkc", mkkc_s);
                String imei_s = AppInfo2.getInstance().getImei();
                if (TextUtils.isEmpty(imei_s)) {
                    imei_s = "";
                } else {
                    imei_s = CipherUtils.aesEncryptUrlSafe(imei_s, encryptKey);
                }
                params.put("iimm", imei_s);
                String drd_s = AppInfo2.getInstance().getDrd();
                if (TextUtils.isEmpty(drd_s)) {
                    drd_s = "";
                } else {
                    drd_s = CipherUtils.aesEncryptUrlSafe(drd_s, encryptKey);
                }
                params.put("drd", drd_s);
                params.put("oaid", oaid);
                return params;
            }
        }).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return postRetention((Map) o);
            }

            public NetRes<TdSecondResult> postRetention(Map<String, Object> data) throws Exception {
                MediaType mediaType = MediaType.parse("application/json");
                Gson gson = new Gson();
                // The whole map is serialized to JSON through the instrumentation wrapper around
                // Gson and sent as the POST body.
                RequestBody requestBody = RequestBody.create(mediaType, NBSGsonInstrumentation.toJson(gson, data));
                Request request = new Request.Builder()
                        .post(requestBody)
                        .url("https://mapitd.example/app_data/api/v2/talking/install_retention")
                        .build();

                Response response = HttpUtil.getClient().newCall(request).execute();
                // ResultParser turns the body into a NetRes carrying TdSecondResult data; an
                // exception from the call or the parse goes to the error consumer instead.
                return ResultParser.parseNetRes(response.body().string(), TdSecondResult.class);

            }

        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((NetRes) o);
                    }

                    public void handleResult(NetRes<TdSecondResult> result) throws Exception {
                        // Cleared before the result is checked, so a failed response still lets
                        // the next start try again.
                        running = false;
                        // The flag is saved only on success, so a failed response leaves retention
                        // pending for the next start.
                        if (result!=null&&result.isSuccess()){
                            preferences.putBoolean2("recorddevice_td_second",true);
                            preferences.commit2();
                        }
                        Log.d("ActiveStat", result.toString());
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        running = false;
                        Log.d("ActiveStat", throwable.toString());
                    }
                });
    }

    /**
     * Runs the same IP lookup and parameter pipeline as uploadRetention, but posts to the install
     * endpoint, expects String data, logs the request body and saves recorddevice_td on success.
     */
    private void uploadInstall() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String ip = "";
                try {
                    Request req = new Request.Builder()
                            .get()
                            .url("https://pv.sohu.com/cityjson?ie=utf-8").build();
                    Response response = HttpUtil.getClient().newCall(req).execute();
                    String ip_str = response.body().string();
                    int start = ip_str.indexOf("{");
                    int end = ip_str.indexOf("}");
                    ip_str = ip_str.substring(start, end + 1);
                    JSONObject j = NBSJSONObjectInstrumentation.init(ip_str);
                    ip = j.optString("cip");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                e.onNext(ip);
                e.onComplete();
            }
        }).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return buildParams((String) o);
            }

            public Map<String, Object> buildParams(String data) throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put("pub", PubParams.format(channel, AppInfo2.getInstance().getDeviceId(), appId, dvid));
                params.put("ip", data);
                params.put("devicetype", Build.MODEL);
                params.put("osversion", AppInfo2.getInstance().getOsVersion());
                String mkkc_s = AppInfo2.getInstance().getMkkc();
                if (TextUtils.isEmpty(mkkc_s)) {
                    mkkc_s = "";
                } else {
                    mkkc_s = CipherUtils.aesEncryptUrlSafe(mkkc_s, encryptKey);
                }
                params.put("mkkc", mkkc_s);
                String imei_s = AppInfo2.getInstance().getImei();
                if (TextUtils.isEmpty(imei_s)) {
                    imei_s = "";
                } else {
                    imei_s = CipherUtils.aesEncryptUrlSafe(imei_s, encryptKey);
                }
                params.put("iimm", imei_s);
                String drd_s = AppInfo2.getInstance().getDrd();
                if (TextUtils.isEmpty(drd_s)) {
                    drd_s = "";
                } else {
                    drd_s = CipherUtils.aesEncryptUrlSafe(drd_s, encryptKey);
                }
                params.put("drd", drd_s);
                params.put("oaid", oaid);
                return params;
            }
        }).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return postInstall((Map) o);
            }

            public NetRes<String> postInstall(Map<String, Object> data) throws Exception {
                MediaType mediaType = MediaType.parse("application/json");
                Gson gson = new Gson();
                RequestBody requestBody = RequestBody.create(mediaType, NBSGsonInstrumentation.toJson(gson, data));
                // Logs the JSON body about to be sent, with the identifiers already encrypted.
                YLog.d("demoapp 埋点   新增参数"+NBSGsonInstrumentation.toJson(new Gson(), data));
                Request request = new Request.Builder()
                        .post(requestBody)
                        .url("https://mapitd.example/app_data/api/v2/talking/install")
                        .build();

                Response response = HttpUtil.getClient().newCall(request).execute();
                return ResultParser.parseNetRes(response.body().string(), String.class);

            }

        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((NetRes) o);
                    }

                    public void handleResult(NetRes<String> result) throws Exception {
                        // Clearing running here is what lets the next start move on to the
                        // retention report.
                        running = false;
                        // Saving recorddevice_td switches reportDeviceRecords to the retention
                        // report from the next start on.
                        if (result.isSuccess()) {
                            preferences.putBoolean2("recorddevice_td", true);
                            preferences.commit2();
                        }
                        Log.d("ActiveStat", result.toString());
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        running = false;
                        Log.d("ActiveStat", throwable.toString());
                    }
                });
    }

    /**
     * Sends the device activation as a GET with the details in the query string and keeps the
     * parsed response for getSchema; it runs alongside the report and does not change running.
     */
    private void activateDevice() {
        // Once the flag is saved activation is skipped. Because activationResp lives only in
        // memory, a process started after that point returns an empty string from getSchema.
        if (SpHelper.getInstance().getBoolean("recorddevice", false)) return;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String deviceid = AppInfo2.getInstance().getDeviceId();
                // os is the platform name followed directly by the OS version, with no separator.
                String os = AppInfo2.getInstance().getPlatform() + AppInfo2.getOsVersion();
                String platform = AppInfo2.getInstance().getPlatform();
                // muid is the lowercased MD5 of the device id as returned by Md5Util.
                String muid = Md5Util.md5(AppInfo2.getInstance().getDeviceId()).toLowerCase();
                String imei = AppInfo2.getInstance().getImei();
                // The values are concatenated into the query string as they are, appid is fixed at
                // 1, and the dvid parameter is filled from getAppSecret().
                emitter.onNext("https://log.example/app/recorddevice?deviceid=" + deviceid + "&os=" + os
                        + "&platform=" + platform + "&appid=1&muid=" + muid + "&channel=" + channel
                        + "&imei=" + imei + "&dvid=" + getAppSecret());
            }
        }).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return postActivation((String) o);
            }

            public NetRes<ActivationResp> postActivation(String url) throws Exception {
                Request request = new Request.Builder()
                        .get()
                        .url(url)
                        .build();
                Response response = HttpUtil.getClient().newCall(request).execute();
                String json = response.body().string();
                // Parsed into a NetRes whose data is an ActivationResp.
                return ResultParser.parseNetRes(json, ActivationResp.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((NetRes) o);
                    }

                    public void handleResult(NetRes<ActivationResp> result) {
                        // On success the response data becomes the source for getSchema. Otherwise
                        // the flag is written as false, so the next start tries again.
                        if (result.isSuccess()) {
                            activationResp = result.data;
                            preferences.putBoolean2("recorddevice", true);
                            preferences.commit2();
                        } else {
                            preferences.putBoolean2("recorddevice", false);
                            preferences.commit2();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed and the flag is left as it was, so activation is
                        // attempted again on the next start.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Checks whether the app is debuggable.
     *
     * @param context The context to check against
     */
    private static void checkDebuggable(Context context) {
        // True only when ApplicationInfo is present and its FLAG_DEBUGGABLE bit is set; any
        // exception while reading it gives false.
        try {
            debuggable = context.getApplicationInfo() != null &&
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            debuggable = false;
        }
    }

    private static void noOp() {
    }
}
