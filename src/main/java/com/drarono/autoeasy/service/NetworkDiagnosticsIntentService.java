/*
 * Runs a network diagnosis in fixed steps and reports progress through EventBus. Step 0 gathers
 * device and app info, step 1 resolves each host in NetworkDiagnosticsResult.HOSTS, step 2 times
 * an image download, and step 3 averages response times over the given URLs. After that, trace
 * routes are collected and step 4 marks completion. One result object is filled and reposted
 * throughout, with state 3 while a step runs, 2 when the run stops early, and 1 when done. The
 * result is uploaded after an early stop at step 2 or 3, or on completion, but not when there is
 * no network at step 0.
 */
package com.drarono.autoeasy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.model.NetworkDiagnostics;
import com.drarono.autoeasy.model.NetworkDiagnosticsResult;
import com.drarono.autoeasy.module.user.source.DiagnosticsRepository;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.DnsQueryUtil;
import com.drarono.autoeasy.tool.NetworkUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.CarDataNotifier;
import com.drarono.library.ydashboard.DashboardInfo;
import com.drarono.library.ylog.YLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 网络诊断服务
 */
public class NetworkDiagnosticsIntentService extends IntentService {
    private static final String EXTRA_NETWORK_DIAGNOSTICS = "extra_network_diagnostics";
    /**
     * Created with the service instance and used only by postResult to upload the final result.
     */
    private final DiagnosticsRepository mSource = new DiagnosticsRepository();

    /**
     * Start failures are only printed. The caller gets no event and no result.
     */
    public static void startService(Context context, NetworkDiagnostics networkDiagnostics) {
        try {
            Intent intent = new Intent(context, NetworkDiagnosticsIntentService.class);
            intent.putExtra(EXTRA_NETWORK_DIAGNOSTICS, networkDiagnostics);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NetworkDiagnosticsIntentService() {
        super(NetworkDiagnosticsIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra ends the run before any event is posted, so listeners see nothing.
        NetworkDiagnostics networkDiagnostics = (NetworkDiagnostics) intent.getSerializableExtra(EXTRA_NETWORK_DIAGNOSTICS);
        if (networkDiagnostics == null) {
            return;
        }

        NetworkDiagnosticsResult networkDiagnosticsResult = new NetworkDiagnosticsResult();
        //基本信息
        networkDiagnosticsResult.step = 0;
        networkDiagnosticsResult.state = 3;
        // The event is posted before the work so listeners can show step 0 as running.
        postEvent(networkDiagnosticsResult);
        addBasicInfo(networkDiagnosticsResult);

        //网络截断
        if (!DashboardInfo.isNetworkAvailable()) {
            // Without a network the run ends at step 0 with state 2. Unlike the later early stops,
            // nothing is uploaded here.
            networkDiagnosticsResult.state = 2;
            postEvent(networkDiagnosticsResult);
            return;
        }

        //DNS解析
        networkDiagnosticsResult.step = 1;
        networkDiagnosticsResult.state = 3;
        postEvent(networkDiagnosticsResult);
        addDNSParser(networkDiagnosticsResult);

        //图片下载测速
        networkDiagnosticsResult.step = 2;
        networkDiagnosticsResult.state = 3;
        postEvent(networkDiagnosticsResult);
        NetworkUtil.SpeedTestResult speedTestResult = NetworkUtil.testSpeed("http://images.example/appimage/patch/test/testme.jpg");
        // The speed is formatted with two decimals in the default locale plus kb/s, so 123.456
        // becomes 123.46kb/s, and the decimal mark may be a comma. It is recorded even when the
        // test failed.
        networkDiagnosticsResult.loadImageSpeed = String.format(Locale.getDefault(), "%.2f", speedTestResult.getSpeed()) + "kb/s";
        if (!speedTestResult.success) {
            networkDiagnosticsResult.state = 2;
            postEvent(networkDiagnosticsResult);
            postResult(networkDiagnosticsResult);
            return;
        }

        //平均响应时间
        networkDiagnosticsResult.step = 3;
        networkDiagnosticsResult.state = 3;
        postEvent(networkDiagnosticsResult);
        addAverageResponseTime(networkDiagnostics, networkDiagnosticsResult);
        // An average above 500 ms ends the run at step 3 with state 2. Exactly 500 ms passes.
        if (networkDiagnosticsResult.averageResponseTime > 500) {
            networkDiagnosticsResult.state = 2;
            postEvent(networkDiagnosticsResult);
            postResult(networkDiagnosticsResult);
            return;
        }

        //路由追踪
        addTraceRoutes(networkDiagnostics, networkDiagnosticsResult);

        //完成
        networkDiagnosticsResult.state = 1;
        // Trace routes get no step number of their own. The result moves from step 3 straight to
        // step 4 with state 1.
        networkDiagnosticsResult.step = 4;
        postEvent(networkDiagnosticsResult);
        postResult(networkDiagnosticsResult);
    }

    private void addBasicInfo(NetworkDiagnosticsResult networkDiagnosticsResult) {
        networkDiagnosticsResult.versionName = DashboardInfo.getVersionName();
        networkDiagnosticsResult.model = DashboardInfo.getModel();
        networkDiagnosticsResult.osVersionName = DashboardInfo.getOsVersion();
        // When no network is available, networkType holds a fixed no-connection label instead of a
        // type.
        networkDiagnosticsResult.networkType = DashboardInfo.isNetworkAvailable() ? DashboardInfo.getNetworkType() : "无网络连接";
        // The city is read from a stored preference, not from a new location lookup.
        networkDiagnosticsResult.city = PreferenceUtil.getString("location_cityname");
        networkDiagnosticsResult.carrier = DashboardInfo.getCarrier();
        networkDiagnosticsResult.ipv4 = DashboardInfo.getIpv4();
        networkDiagnosticsResult.deviceId = DeviceInfo.getInstance().getDeviceId();
        networkDiagnosticsResult.hotFixVersionName = CarDataNotifier.getHotFixVersionName();
        networkDiagnosticsResult.serial = DashboardInfo.getSerial();
        networkDiagnosticsResult.simSerialNumber = DashboardInfo.getSimSerialNumber();
        networkDiagnosticsResult.store = DashboardInfo.getStore();
        networkDiagnosticsResult.language = DashboardInfo.getLanguage();
        networkDiagnosticsResult.isRooted = DashboardInfo.isRooted();
        networkDiagnosticsResult.isEmulator = DashboardInfo.isEmulator();
        networkDiagnosticsResult.hasSDCard = DashboardInfo.hasSdCard();
        networkDiagnosticsResult.time = DashboardInfo.getTime();
        networkDiagnosticsResult.formatTime = DashboardInfo.getFormatTime();
        networkDiagnosticsResult.formatChineseTime = DashboardInfo.getFormatChineseTime();
        networkDiagnosticsResult.ABIS = DashboardInfo.getAbis();
        networkDiagnosticsResult.support32BitABIS = DashboardInfo.getSupport32BitAbis();
        networkDiagnosticsResult.support64BitABIS = DashboardInfo.getSupport64BitAbis();

        networkDiagnosticsResult.channelId = AutoEasyApplication.getInstance().getChannelId();
    }

    private void addDNSParser(NetworkDiagnosticsResult networkDiagnosticsResult) {
        // A new list is built on each run, with one entry per host in HOSTS order.
        networkDiagnosticsResult.queryIps = new ArrayList<>();
        NetworkDiagnosticsResult.QueryIp queryIp;
        for (int i = 0, size = NetworkDiagnosticsResult.HOSTS.size(); i < size; i++) {
            queryIp = new NetworkDiagnosticsResult.QueryIp();
            queryIp.domain = NetworkDiagnosticsResult.HOSTS.get(i);
            queryIp.queryIpByOkhttp = DnsQueryUtil.query(queryIp.domain);
            networkDiagnosticsResult.queryIps.add(queryIp);
        }
    }

    /**
     * Builds a single average from two URL lists. Every plain URL is requested, and each answered
     * one, meaning responseTime is not -1, adds to the sum. Speed-test URLs are requested in
     * order. A -1 counts as an error and is left out of the average. Up to 100 ms is normal, over
     * 100 up to 500 ms is slow, and over 500 ms is averaged but also counts as an error. For
     * example, speed-test times of 120, 300 and 450 ms with no plain URLs make three slow
     * requests, so the loop stops and the average is 870 / 3 = 290.
     */
    private void addAverageResponseTime(NetworkDiagnostics networkDiagnostics, NetworkDiagnosticsResult networkDiagnosticsResult) {
        long responseTime = 0L;
        long averageResponseTime = 0L;
        int count = 0;
        NetworkDiagnosticsResult.Response response;
        if (!CollectionUtils.isEmpty(networkDiagnostics.urls)) {
            networkDiagnosticsResult.urls = new ArrayList<>();
            for (int i = 0, size = networkDiagnostics.urls.size(); i < size; i++) {
                response = NetworkUtil.request(networkDiagnostics.urls.get(i));
                networkDiagnosticsResult.urls.add(response);
                if (response.responseTime != -1) {
                    responseTime = responseTime + response.responseTime;
                    count++;
                }
            }
        }

        if (!CollectionUtils.isEmpty(networkDiagnostics.speedTestUrls)) {
            networkDiagnosticsResult.speedTestUrls = new ArrayList<>();
            int slowRequestTime = 0;
            int errorRequestCount = 0;
            for (int i = 0, size = networkDiagnostics.speedTestUrls.size(); i < size; i++) {
                response = NetworkUtil.request(networkDiagnostics.speedTestUrls.get(i));
                networkDiagnosticsResult.speedTestUrls.add(response);

                //此次请求超时严重卡顿
                if (response.responseTime == -1) {
                    errorRequestCount++;
                } else if (response.responseTime <= 100) {
                    count++;
                    responseTime = responseTime + response.responseTime;
                } else if (100 < response.responseTime && response.responseTime <= 500) {
                    slowRequestTime++;
                    count++;
                    responseTime = responseTime + response.responseTime;
                } else if (response.responseTime > 500) {
                    count++;
                    responseTime = responseTime + response.responseTime;
                    errorRequestCount++;
                }
                //失败或慢请求次数达到上限则提前结束请求
                if (errorRequestCount >= 2 || slowRequestTime >= 3) {
                    break;
                }
            }
        }

        // Integer division truncates, so 1000 / 3 gives 333. A count of 0, from empty lists or no
        // answered requests, gives 0, which then passes the 500 ms check.
        averageResponseTime = count == 0 ? 0L : responseTime / count;
        networkDiagnosticsResult.averageResponseTime = averageResponseTime;
    }


    private void addTraceRoutes(NetworkDiagnostics networkDiagnostics, NetworkDiagnosticsResult networkDiagnosticsResult) {
        NetworkDiagnosticsResult.TraceRoute route;
        // traceRoutes is only assigned when traceDomains has entries. Each domain is traced in
        // turn on this worker thread.
        if (!CollectionUtils.isEmpty(networkDiagnostics.traceDomains)) {
            networkDiagnosticsResult.traceRoutes = new ArrayList<>();
            for (int i = 0, size = networkDiagnostics.traceDomains.size(); i < size; i++) {
                route = new NetworkDiagnosticsResult.TraceRoute();
                route.domain = networkDiagnostics.traceDomains.get(i);
                route.traceRoute = NetworkUtil.traceRoute(route.domain);
                networkDiagnosticsResult.traceRoutes.add(route);
            }
        }
    }

    private void postEvent(NetworkDiagnosticsResult networkDiagnosticsResult) {
        // The whole result is logged as JSON before each post, so the log shows every field
        // gathered up to that step.
        YLog.d(JSONObject.toJSONString(networkDiagnosticsResult));
        EventBus.getDefault().post(new UserEvent.NetworkDiagnosticsEvent(networkDiagnosticsResult));

    }

    private void postResult(NetworkDiagnosticsResult networkDiagnosticsResult) {
        mSource.uploadResult(networkDiagnosticsResult);
    }
}
