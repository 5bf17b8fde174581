package com.drarono.autoeasy.tool;

import android.os.SystemClock;

import com.drarono.autoeasy.model.NetworkDiagnosticsResult;
import com.drarono.ycbaselib.net.adapter2.HttpClientHolder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The measurements of the network diagnostics: a download speed test, a timed request and a
 * route trace. Each runs on the calling (worker) thread.
 */
public class NetworkUtil {

    private static final int MAX_HOPS = 30;

    public static class SpeedTestResult {
        public boolean success;
        public long bytes;
        public long millis;

        /** kb/s; 0 when nothing was downloaded. */
        public double getSpeed() {
            return millis <= 0 ? 0 : bytes / 1024.0 / (millis / 1000.0);
        }
    }

    public static SpeedTestResult testSpeed(String url) {
        SpeedTestResult result = new SpeedTestResult();
        long start = SystemClock.elapsedRealtime();
        try {
            Response response = HttpClientHolder.getInstance().newCall(new Request.Builder().url(url).build()).execute();
            if (response.body() != null) {
                result.bytes = response.body().bytes().length;
            }
            result.success = response.isSuccessful();
            response.close();
        } catch (Exception e) {
            result.success = false;
        }
        result.millis = SystemClock.elapsedRealtime() - start;
        return result;
    }

    /** The request's time in ms, -1 when it failed. */
    public static NetworkDiagnosticsResult.Response request(String url) {
        NetworkDiagnosticsResult.Response result = new NetworkDiagnosticsResult.Response();
        result.url = url;
        long start = SystemClock.elapsedRealtime();
        try {
            Response response = HttpClientHolder.getInstance().newCall(new Request.Builder().url(url).build()).execute();
            result.responseTime = SystemClock.elapsedRealtime() - start;
            result.response = response.code() + " " + response.message();
            response.close();
        } catch (Exception e) {
            result.responseTime = -1;
            result.response = e.toString();
        }
        return result;
    }

    /** The hops to domain, one line each, found with ping's time-to-live. */
    public static String traceRoute(String domain) {
        StringBuilder route = new StringBuilder();
        for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
            String line = ping(domain, ttl);
            if (line == null) {
                break;
            }
            route.append(ttl).append(' ').append(line).append('\n');
            if (line.contains("bytes from")) {
                break;
            }
        }
        return route.toString();
    }

    private static String ping(String domain, int ttl) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), domain});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            String hop = "*";
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("From") || line.contains("bytes from")) {
                    hop = line.trim();
                    break;
                }
            }
            reader.close();
            process.destroy();
            return hop;
        } catch (Exception e) {
            return null;
        }
    }
}
