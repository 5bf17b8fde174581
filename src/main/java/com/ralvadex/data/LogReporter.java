/*
 * Sends a log entry as an HTTP GET with the given parameters, either by passing it to a LogHandler
 * set through setHandler or, when no handler is set, by making the request directly on the calling
 * thread. The handler is held in a static field, so one handler serves every caller in the
 * process.
 */
package com.ralvadex.data;

import presenter.LogHandler;
import presenter.LogRequest;
import presenter.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

/**
 * <p/>
 * HttpGet的方式进行上报日志。
 */
@NBSInstrumented
public class LogReporter {
    /**
     * Static and shared by every caller; while it is null, sendLog falls back to the built-in
     * request.
     */
    private static LogHandler handler;

    public static void setHandler(LogHandler handler) {
        LogReporter.handler = handler;
    }

    /**
     * A handler that is set takes over the whole send as a "get" LogRequest, and doHttpGet is not
     * called.
     */
    public static void sendLog(String url, HashMap<String, Object> params) {
        if (handler != null) {
            LogRequest logRequest = new LogRequest("get").setUrl(url).setParams(params);
            handler.send(logRequest);
        } else {
            doHttpGet(url, params);
        }
    }

    /**
     * Blocks the calling thread until the response code arrives or a timeout is hit (5 s to
     * connect, 8 s to read). Any exception is only printed, so callers never see a failure.
     */
    private static void doHttpGet(String http, HashMap<String, Object> params) {
        HttpURLConnection connection = null;
        try {
            Set<String> keys = params.keySet();
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                // Values are URL-encoded as UTF-8, keys are appended as they are, and order
                // follows HashMap iteration; e.g. {a=1} with base "h" gives "h?a=1&".
                sb.append(key + "=" + URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8") + "&");
            }
            URL url = new URL(http + "?" + sb.toString());
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(8000);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();

            if (code == HttpURLConnection.HTTP_OK) {
                LogUtils.print("log suc");
            } else {
                LogUtils.print("log err");
            }
        } catch (Exception e) {
            LogUtils.print(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
