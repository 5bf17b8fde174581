/*
 * Configures the Starbucks collection framework at startup and uses a server config to decide
 * whether it starts. init turns collection off when no device id exists, adds
 * MacchiattoInterceptor to both client registries, installs an OkHttp event listener factory, and
 * initializes Starbucks with whitelisted hosts from resources and a single topic. It routes
 * AppInitializer, PayReport and ShareReport callbacks into Starbucks logs. It then fetches the
 * StarbucksConfig resource group to choose the start value, and when the frmsImageUpload flag is
 * on, it rebuilds the image client from OkHttpClientProvider with a MojitoInterceptor added.
 */
package com.drarono.autoeasy;

import presenter.AppHolder;
import presenter.DeviceInfo;
import presenter.FeatureFlags;

import android.text.TextUtils;

import com.selnotec.framework.starbucks.Starbucks;
import com.selnotec.framework.starbucks.collection.MacchiattoInterceptor;
import com.selnotec.framework.starbucks.services.MojitoInterceptor;
import com.selnotec.framework.starbucks.services.OkEventListenerWrap;
import com.ralvadex.libcommon.AppInitializer;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.InterceptorRegistry;
import com.ralvadex.libcommon.net.NetClientManager;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libshare.ShareReport;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.drarono.autoeasy.model.StarbuckRes;
import com.drarono.autoeasy.model.StarbucksStick;
import com.drarono.autoeasy.tools.OkEventListener;
import com.drarono.paylibrary.PayReport;
import com.drarono.root.image.OkHttpClientProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class StarbucksInitializer {

    interface StarbucksApi {
        String configUrl = "https://api.autoapp.example/app/getresourcebygroups";

        @GET(configUrl)
        Observable<HttpResult<StarbuckRes>> fetchStarbucksConfig(@Query("GroupNames") String names,
                                                                 @Query("PlatForm") int platform,
                                                                 @Query("AppVer") String appVer);
    }

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    public static void init(BPApplication application, boolean isReleaseChannel) {
        // Collection stays off until AnalyticsInitializer.reportStartTagData turns it back on.
        if (TextUtils.isEmpty(DeviceInfo.getDeviceId(application))) {
            Starbucks.setAllowCollected(false);
        }
        // A separate MacchiattoInterceptor instance is registered with each of NetClientManager
        // and InterceptorRegistry.
        NetClientManager.addInterceptor(new MacchiattoInterceptor());
        InterceptorRegistry.addInterceptor(new MacchiattoInterceptor());
        HttpClient.setEventListenerFactory(new OkEventListenerWrap.OkEventFactoy(OkEventListener.FACTORY));
        Starbucks.setLocalTest(false);

        // An insertion-ordered set holding the single topic passed to Starbucks.init.
        Set<String> topicKeySet = new LinkedHashSet<>(3);
        topicKeySet.add("log.autoapp.example/statistics/EventAgent");
        Starbucks.init(new LinkedHashSet<>(Arrays.asList(application.getResources().getStringArray(R.array.starbucks_whiteHosts))),
                topicKeySet, application, isReleaseChannel, new StarbucksStick());

        // Adapts AppInitializer stats to Starbucks. recordTiming goes to logThirdErr while
        // recordDuration goes to logThird, and the screen object is not passed on.
        AppInitializer.setStatsListener(new AppInitializer.StatsListener() {
            @Override
            public void recordTiming(String group, long value, String name) {
                Starbucks.logThirdErr(group, value, name);

            }

            @Override
            public void recordDuration(String event, long duration, String group) {
                Starbucks.logThird(event, duration, group);

            }

            @Override
            public void recordLog(String tag, String msg) {
                Starbucks.logError(tag, msg);
            }

            @Override
            public void recordEvent(Object screen, String event, int eventResId, String error, int value, Map<String, String> extra) {
                Starbucks.logCustom(null, event, eventResId, error, value, extra);
            }
        });

        PayReport.setReporter(new PayReport.ReportListener() {
            @Override
            public void report(String key, int isSuccess, String message) {
                Starbucks.logThird(key, isSuccess, message);
            }
        });

        // Unlike PayReport, share errors are routed separately: reportError goes to logThirdErr
        // and report goes to logThird.
        ShareReport.setReporter(new ShareReport.ReportListener() {
            @Override
            public void report(String key, int isSuccess, String message) {
                Starbucks.logThird(key, isSuccess, message);
            }

            @Override
            public void reportError(String key, int isSuccess, String message) {
                Starbucks.logThirdErr(key, isSuccess, message);
            }
        });


        ApiClient.create(StarbucksApi.class)
                .fetchStarbucksConfig("StarbucksConfig", 1, AppInfo2.getInstance().getAppVersion())
                .compose(SchedulerUtils.<HttpResult<StarbuckRes>>applySchedulers())
                .subscribe(new Consumer<HttpResult<StarbuckRes>>() {
                    @Override
                    public void accept(HttpResult<StarbuckRes> it) throws Exception {
                        StarbuckRes.StarbucksConfig sc = it.data.StarbucksConfig;
                        // A missing config returns without calling Starbucks.start, and so does a
                        // closed one below; only an open config or a failed request reaches start.
                        if (sc == null || sc.config == null) return;
                        boolean start = false;
                        // The rules are tried in order: all devices, then a gray rollout keyed on
                        // a dvid character, then an explicit dvid list; start stays false if none
                        // of them matches.
                        if (sc.config.open) {
                            if (sc.config.isAllUpload()) {
                                start = true;
                            } else if (sc.config.isGrayUpload()) {
                                int gray = sc.config.gray;
                                char[] dvidDiffLetters = DeviceInfo.getDeviceId(AppHolder.getApplication()).toCharArray();
                                // A dvid shorter than five characters never joins the gray
                                // rollout.
                                if (4 < dvidDiffLetters.length) {
                                    // Fifth dvid character read as a digit (0-9) or letter (a = 10, ...)
                                    char dvidLayer = dvidDiffLetters[4];
                                    int drift = dvidLayer - '0';
                                    // A character outside '0' to '9' is counted from 'a' plus 10,
                                    // so '7' gives 7 and 'f' gives 15; with 'f' the device starts
                                    // only when gray is 15 or more.
                                    if (drift < 0 || dvidLayer - '9' > 0) {
                                        drift = (dvidLayer - 'a') + 10;
                                    }
                                    // A higher gray value therefore lets more dvid values through.
                                    if (drift <= gray) {
                                        start = true;
                                    }
                                }
                            } else if (sc.config.isDvidUpload()) {
                                List<String> dvids = sc.config.dvids;
                                if (!CollectionUtils.isEmpty(dvids)) {
                                    // The match is on the exact dvid string; a null or empty list
                                    // leaves start false.
                                    start = dvids.contains(DeviceInfo.getDeviceId(AppHolder.getApplication()));
                                }
                            }
                            Starbucks.start(start);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) throws Exception {
                        // A failed fetch calls start(false) explicitly, while a missing config
                        // makes no call at all.
                        Starbucks.start(false);
                    }
                });
        // Uses the cached flag status, and only true rebuilds the image client.
        FeatureFlags.getFlagStatusCached("frmsImageUpload")
                .compose(SchedulerUtils.<Boolean>applySchedulers()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean enable) throws Exception {
                if (enable) {
                    OkHttpClient client = OkHttpClientProvider.getClient();
                    if (client == null) {
                        return;
                    }
                    if (client instanceof OkHttpClient) {
                        OkHttpClient okHttpClient = (OkHttpClient) client;
                        // newBuilder keeps the existing client's setup, so the new client has the
                        // old interceptors plus MojitoInterceptor and an event factory that wraps
                        // null.
                        OkHttpClient.Builder b = okHttpClient.newBuilder();
                        b.eventListenerFactory(new OkEventListenerWrap.OkEventFactoy(null));
                        b.addInterceptor(new MojitoInterceptor());
                        // The builder is finished through NBSOkHttp3Instrumentation.builderInit,
                        // and the resulting client replaces the one held by OkHttpClientProvider.
                        OkHttpClientProvider.setClient(NBSOkHttp3Instrumentation.builderInit((OkHttpClient.Builder) b));
                    }
                }
            }
        });

    }
}
