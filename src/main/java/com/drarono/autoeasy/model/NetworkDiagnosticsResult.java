/*
 * Collects one network-diagnostics report: device facts, DNS lookups per domain, URL response
 * timings, an image-load speed and traceroute output. Three nested holders carry the per-domain
 * and per-URL rows, and toString flattens the whole report for logging. The step and state fields
 * take the STEP_ and STATE_ constants to mark progress. os, type and dvid are filled at
 * construction; every other field starts at its Java default until a caller assigns it.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NetworkDiagnosticsResult {

    /**
     * Image URL kept as a constant next to the image-load speed field; its loading code is not in
     * this class.
     */
    public static final String IMAGE = "http://image.media.example/appimage/patch/test/testme.jpg";

    /**
     * Public static list filled once, when the class loads, with six host names in insertion
     * order; it is shared by all callers.
     */
    public static final List<String> HOSTS = new ArrayList<>();
    static {
        HOSTS.add("userapi.app.example");
        HOSTS.add("extapi.app.example");
        HOSTS.add("carapi.app.example");
        HOSTS.add("searchapi.app.example");
        HOSTS.add("api.app.example");
        HOSTS.add("log.app.example");
    }


    /**
     * Step codes run 0 to 4 for the step field, ending at STEP_FINISH.
     */
    public static final int STEP_FIRST = 0;

    public static final int STEP_SECOND = 1;

    public static final int STEP_THIRD = 2;

    public static final int STEP_FOURTH = 3;

    public static final int STEP_FINISH = 4;

    /**
     * State codes for the state field; they start at 1, so a field still at its default 0 matches
     * none of them.
     */
    public static final int STATE_SUCCESS = 1;

    public static final int STATE_FAILED = 2;

    public static final int STATE_ING = 3;

    public String os = "1";

    public String type = "NetDiagnosis";

    /**
     * Evaluated for each new instance, so every construction calls the DeviceInfo singleton for
     * the device id.
     */
    public String dvid = DeviceInfo.getInstance().getDeviceId();
    
    public String serial;

    public String simSerialNumber;

    public String store;

    public String language;

    public boolean isRooted;

    public boolean isEmulator;

    public boolean hasSDCard;

    public long time;

    public String formatTime;

    public String formatChineseTime;

    public String versionName;
    
    public String channelId;
    
    public int step;
    
    public int state;
    
    public String model;
    
    public String osVersionName;
    
    public String ipv4;
    
    public String deviceId;
    
    public String hotFixVersionName;
    
    public String ABIS;
    
    public String support32BitABIS;

    public String support64BitABIS;

    public List<QueryIp> queryIps;
    
    public String loadImageSpeed;
    
    public List<Response> urls;
    
    public List<Response> speedTestUrls;
    
    public long averageResponseTime;
    
    public List<TraceRoute> traceRoutes;

    public String networkType;

    public String city;

    public String carrier;

    /**
     * Fixed values 100 and 500, shown next to the response-time fields.
     */
    public static final int GOOD_RESPONSE = 100;

    public static final int BAD_RESPONSE = 500;

    /**
     * One domain's addresses as resolved by three separate lookups, so the results can be compared
     * side by side.
     */
    public static class QueryIp {

        public String domain;

        public String[] queryIpBy114;

        public String[] queryIpByDnspod;

        public String[] queryIpByOkhttp;

        @Override
        public String toString() {
            // The domain is printed under the label "url"; Arrays.toString prints "null" for an
            // array that was never set.
            return "QueryIp{" +
                    "url='" + domain + '\'' +
                    ", queryIpBy114=" + Arrays.toString(queryIpBy114) +
                    ", queryIpByDnspod=" + Arrays.toString(queryIpByDnspod) +
                    ", queryIpByOkhttp=" + Arrays.toString(queryIpByOkhttp) +
                    '}';
        }
    }

    /**
     * One request's URL, its measured time and the response text.
     */
    public static class Response {

        public String url;

        public long responseTime;

        public String response;

        @Override
        public String toString() {
            return "Response{" +
                    "url='" + url + '\'' +
                    ", responseTime=" + responseTime +
                    ", response='" + response + '\'' +
                    '}';
        }
    }

    /**
     * Raw traceroute text for one domain.
     */
    public static class TraceRoute {

        public String domain;

        public String traceRoute;

        @Override
        public String toString() {
            // The single traceRoute field is printed under the plural label "traceRoutes".
            return "TraceRoute{" +
                    "domain='" + domain + '\'' +
                    ", traceRoutes='" + traceRoute + '\'' +
                    '}';
        }
    }

    /**
     * Lists most fields, but leaves out os, type and dvid; nested lists print through each
     * element's own toString.
     */
    @Override
    public String toString() {
        return "NetworkDiagnosticsResult{" +
                "serial='" + serial + '\'' +
                ", simSerialNumber='" + simSerialNumber + '\'' +
                ", store='" + store + '\'' +
                ", language='" + language + '\'' +
                ", isRooted=" + isRooted +
                ", isEmulator=" + isEmulator +
                ", hasSDCard=" + hasSDCard +
                ", time=" + time +
                ", formatTime='" + formatTime + '\'' +
                ", formatChineseTime='" + formatChineseTime + '\'' +
                ", ABIS='" + ABIS + '\'' +
                ", support32BitABIS='" + support32BitABIS + '\'' +
                ", support64BitABIS='" + support64BitABIS + '\'' +
                ", channelId='" + channelId + '\'' +
                ", step=" + step +
                ", state=" + state +
                ", versionName='" + versionName + '\'' +
                ", model='" + model + '\'' +
                ", osVersionName='" + osVersionName + '\'' +
                ", networkType='" + networkType + '\'' +
                ", city='" + city + '\'' +
                ", carrier='" + carrier + '\'' +
                ", ipv4='" + ipv4 + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", hotFixVersionName='" + hotFixVersionName + '\'' +
                ", queryIps=" + queryIps +
                ", loadImageSpeed='" + loadImageSpeed + '\'' +
                ", urls=" + urls +
                ", speedTestUrls=" + speedTestUrls +
                ", averageResponseTime=" + averageResponseTime +
                ", traceRoutes=" + traceRoutes +
                '}';
    }

}
