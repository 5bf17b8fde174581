package com.ralvadex.libcommon.webview;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Opens web pages in the common web screen, or makes the web fragment for a page of one's own.
 */
public class WebViewLauncher {

    public static void open(Context context, String url) {
        BPWebViewActivity.open(context, url);
    }

    /**
     * type 1 opens a page that can be zoomed.
     */
    public static void open(Context context, String url, int type) {
        BPWebViewActivity.open(context, url, type);
    }

    public static void launch(Context context, String url) {
        BPWebViewActivity.open(context, url);
    }

    public static void openUrl(Context context, String url) {
        BPWebViewActivity.open(context, url);
    }

    /**
     * type 1 opens a page that can be zoomed.
     */
    public static void openUrl(Context context, String url, int type) {
        BPWebViewActivity.open(context, url, type);
    }

    public static Fragment createFragment(String url) {
        return BpWebViewFragment.newInstance(url);
    }

    public static Fragment createWebViewFragment(String url) {
        return BpWebViewFragment.newInstance(url);
    }
}
