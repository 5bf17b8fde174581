package com.ralvadex.libcommon.tools;

import android.app.Application;
import android.webkit.WebView;

/**
 * Holds the performance monitor (APM) the app starts, so that web pages can add its JS monitor.
 */
public class ApmManager {

    public interface Tracer {
        void start(Application application, String userId);

        void initJsMonitor(WebView webView, int method);
    }

    public static Tracer tracer;

    public static void setTracer(Tracer tracer) {
        ApmManager.tracer = tracer;
    }
}
