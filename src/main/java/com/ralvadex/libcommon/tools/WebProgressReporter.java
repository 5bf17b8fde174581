package com.ralvadex.libcommon.tools;

import android.webkit.WebView;

/**
 * Hook told of web page loading progress (used by performance monitoring). By default it
 * does nothing; a monitor can install its own via {@link #instance}.
 */
public class WebProgressReporter {

    public static WebProgressReporter instance = new WebProgressReporter();

    public void reportProgress(WebView view, int newProgress) {
    }
}
