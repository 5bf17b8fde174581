/*
 * Starts the app's analytics: it resolves a device id, asks MdidSdkHelper for an OAID where
 * allowed, registers common event parameters with Eventor and starts ActiveStatistics. init runs
 * the SDK entry point and calls startAnalytics only when a dvid is already stored. startAnalytics
 * returns early once the volatile initialized flag is set; otherwise it reports start-tag data,
 * sets up Eventor, sets the flag and then wakes BPApplication's start-tag threads. The static
 * enabled flag, written only by init, decides whether initOaid calls the SDK at all. The oaid
 * field is written by the SDK listener and read by reportStartTagData, reportOaidData and getOaid.
 */
package com.drarono.autoeasy;

import presenter.AppHolder;
import presenter.CityHelper;
import presenter.DeviceInfo;
import presenter.EventCallback;
import presenter.EventData;
import presenter.LoginConfig;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.selnotec.framework.starbucks.Starbucks;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.NetClientManager;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.drarono.activestastic.ActiveStatistics;
import com.drarono.autoeasy.debugtools.EggActivity;
import com.drarono.autoeasy.tools.AppServiceRouter;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

public class AnalyticsInitializer {
    /**
     * Written only by init and false by default, so initOaid skips the SDK if startAnalytics runs
     * before init.
     */
    private static boolean enabled;
    /**
     * Starts empty and is replaced only inside the SDK listener in initOaid, so readers see
     * whatever value was stored last.
     */
    private static String oaid = "";

    /**
     * Volatile so that threads woken by BPApplication.resumeStartTagThreads see the write made
     * just before they are resumed.
     */
    public static volatile boolean initialized;
    /**
     * Cached by startAnalytics and null before it runs; HuaweiIdUploader checks it with
     * TextUtils.isEmpty before encrypting.
     */
    private static String deviceId;

    private static final String samsungBrand = "SAMSUNG";

    /**
     * True only when the uppercased brand contains samsungBrand and the API level is 29 (Q) or
     * higher; a matching brand on SDK 28 gives false, so OAID collection stays on.
     */
    private static boolean isSamsungQOrLater() {
        final String deviceBrand = Build.BRAND;
        final boolean isQorsuccess = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        return deviceBrand.toUpperCase().contains(samsungBrand) && isQorsuccess;
    }


    public static void init(Context context) {
        // OAID collection is turned off on exactly the devices that isSamsungQOrLater matches.
        enabled = !isSamsungQOrLater();
        YLog.d("是否开启:" + enabled);
        try {
            if (enabled) {
                // The MDID library entry point is set up before initOaid asks it for identifiers;
                // an exception from either is printed, and init still goes on to the dvid check.
                JLibrary.InitEntry(context);
                // Passing false means this early request only records the OAID, and start-tag
                // reporting is left to startAnalytics.
                initOaid(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean hasDvidStoraged = DeviceInfo.hasLocalDvid(context);
        // Without a stored dvid, init does not start analytics.
        if (hasDvidStoraged) {
            YLog.d("StartTag本地有dvid  初始化埋点 上报TD");
            startAnalytics();
        }
    }

    /**
     * Merges uid, cha, cya and cyu into one map and registers it as Eventor common params; each
     * builder catches its own exception, so a failing source only drops its own keys.
     */
    public static void uploadDeviceInfo() {
        HashMap<String, Object> deviceBaseInfo = new HashMap<>();
        deviceBaseInfo.putAll(buildUidParams());
        deviceBaseInfo.putAll(buildChaParams());
        deviceBaseInfo.putAll(buildCyParams());
        Eventor.addCommonParams(deviceBaseInfo);
    }

    private static HashMap<String, Object> buildUidParams() {
        HashMap<String, Object> buyCarParams = new HashMap<>();
        try {
            buyCarParams.put("uid", AppServiceRouter.getUserId());
        } catch (Exception e) {
            YLog.e(e.getMessage());
        }
        return buyCarParams;
    }

    private static HashMap<String, Object> buildCyParams() {
        HashMap<String, Object> buyCarParams = new HashMap<>();
        try {
            // Both puts share one try block, so if reading or encoding the city name throws, cyu
            // is skipped as well.
            buyCarParams.put("cya", Uri.encode(CityHelper.getOriginalCityOrBlank()));
            buyCarParams.put("cyu", CityHelper.getCityIdOrBlank());
        } catch (Exception e) {
            YLog.e(e.getMessage());
        }
        return buyCarParams;
    }

    private static HashMap<String, Object> buildChaParams() {
        HashMap<String, Object> buyCarParams = new HashMap<>();
        try {
            buyCarParams.put("cha", AppGlobals.getChannelId());
        } catch (Exception e) {
            YLog.e(e.getMessage());
        }
        return buyCarParams;
    }

    /**
     * Resolves the device id, gets the OAID, starts ActiveStatistics and then sets up Eventor;
     * once initialized is true, any later call returns at once.
     */
    public static void startAnalytics() {
        if (initialized) {
            return;
        }

        deviceId = DeviceInfo.getDeviceId(AppHolder.getApplication());
        // Its result is discarded here, and reportStartTagData reads the device code again.
        DeviceInfo.getDeviceCode(AppHolder.getApplication());
        // With a device id, statistics start right away and the OAID is filled in later by the
        // listener. Without one, initOaid(true) makes the listener start statistics once the OAID
        // is set, or starts them directly when enabled is false.
        if (!StringUtils.isEmpty(deviceId)) {
            try {
                initOaid(false);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            reportStartTagData();
        } else {
            try {
                initOaid(true);
            } catch (Throwable t) {
                // If the SDK call throws, statistics are started from this catch instead.
                reportStartTagData();
            }
        }


        // initialized is set before BPApplication.resumeStartTagThreads, so the woken threads
        // already see true.
        uploadCustomEvents();
        initialized = true;
        BPApplication.resumeStartTagThreads();
    }

    private static void reportStartTagData() {
        // Sends whatever oaid holds at this moment; setAllowCollected(true) afterwards reverses
        // the false that StarbucksInitializer sets when no device id exists.
        ActiveStatistics.init(AppHolder.getApplication(), AppInfo2.getInstance().getAppId(),
                DeviceInfo.getDeviceId(AppHolder.getApplication()), String.valueOf(LoginConfig.getUserId()),
                DeviceInfo.getDeviceCode(AppHolder.getApplication()), oaid,
                EggActivity.getEggSetting());
        Starbucks.setAllowCollected(true);
        ActiveStatistics.getInstance().start();
        YLog.d("StartTag上报TD 参数");
    }

    /**
     * Package-level wrapper called from the anonymous listener in initOaid.
     */
    static void reportOaid() {
        reportOaidData();
    }

    static void reportStartTag() {
        reportStartTagData();
    }

    public static String getOaid() {
        return oaid;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    private static void uploadCustomEvents() {
        YLog.d("StartTag初始化埋点");
        // isDebug is true when the cached "Appconfig" string is empty or missing.
        final boolean isDebug = StringUtils.isEmpty(CacheManager.getInstance().getString("Appconfig"));
        // Common params are registered before Eventor.init.
        uploadDeviceInfo();
        Eventor.init(AppHolder.getApplication(), "drarono", 0, isDebug,
                false, new EventCallback() {
                    @Override
                    public void onEvent(final EventData event) {
                        // Sends the event as a GET request and emits the HTTP status code
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                Set<String> strings = event.params.keySet();
                                StringBuilder params = new StringBuilder();
                                // Each pair is appended as key=value& using the value's string
                                // form, so {a=1, b=2} gives ?a=1&b=2& in the keySet's iteration
                                // order.
                                for (String key : strings) {
                                    params.append(key + "=" + event.params.get(key) + "&");
                                }
                                URL url = new URL(event.url + "?" + params.toString());
                                Request request = new Request.Builder().url(url).get().build();
                                // Runs synchronously inside subscribe, on the thread chosen by
                                // SchedulerUtils.applySchedulers; an exception thrown here goes to
                                // the error consumer below.
                                Response response = NetClientManager.getClient().newCall(request).execute();
                                int code = response.code();
                                // The response is closed before the code is emitted, because only
                                // the status code is used.
                                response.close();
                                emitter.onNext(code);
                            }
                        }).compose(SchedulerUtils.<Integer>applySchedulers())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer it) throws Exception {
                                        // Any status other than 200, including other 2xx codes, is
                                        // logged as a failure.
                                        if (it != 200) {
                                            YLog.e("自有埋点上传失败");
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable ignore) throws Exception {
                                        YLog.e("自有埋点上传失败");
                                    }
                                });
                    }
                });

    }


    /**
     * reportAfter decides whether start-tag data is reported after the OAID is stored, or straight
     * away when enabled is false; if the supplier is null, nothing is stored or reported.
     */
    private static void initOaid(final boolean reportAfter) {
        if (enabled) {
            YLog.d("StartTag初始化OAID");
            MdidSdkHelper.InitSdk(AppHolder.getApplication(), true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    if (idSupplier != null) {
                        oaid = idSupplier.getOAID();
                        // oaid is assigned first, so both reportOaid and reportStartTag see the
                        // new value.
                        reportOaid();
                        if (reportAfter) {
                            reportStartTag();
                        }
                    }
                }
            });
        } else {
            if (reportAfter) {
                reportStartTag();
            }
        }
    }

    private static void reportOaidData() {
        // Adds only the oaid key to Eventor common params; the capacity of 3 is just a sizing
        // hint.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("oaid", oaid);
        Eventor.addCommonParams(params);
    }

}
