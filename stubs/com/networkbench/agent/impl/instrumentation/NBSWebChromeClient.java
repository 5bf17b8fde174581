/* Stand-in for the Tingyun (networkbench) APM SDK (not served): lets the app's tracing hooks run; records nothing. */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;

public class NBSWebChromeClient {

    public static void initJSMonitor(WebView webView, int method) {
    }
}
