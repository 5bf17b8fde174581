package com.ralvadex.libcommon.webview;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.drarono.library.ylog.YLog;

/**
 * Decides what a url the page navigates to does: tel: dials, the apps' own schemes (Alipay,
 * WeChat, Weibo, JD) open those apps, app://command urls run the command through WebViewJsBridge
 * (close, share, login, logout, bindphone, openwebview, apppay, selectcar, carmodel, selectcity,
 * scan), and web urls load in the page.
 */
class UrlOverrideHandler {

    private static final String APP_SCHEME = "app";

    private UrlOverrideHandler() {
    }

    static boolean shouldOverrideUrl(Activity activity, WebView webView, String url, WebViewJsBridge bridge) {
        if (TextUtils.isEmpty(url) || activity == null) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("tel:")) {
            bridge.dialPhone(activity, url);
            return true;
        }
        if (bridge.isSupportedScheme(url) || bridge.isJdAppUrl(url)) {
            return bridge.openExternalUrl(activity, url);
        }
        Uri uri = Uri.parse(url);
        if (!APP_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String command = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        try {
            switch (command) {
                case "close":
                    bridge.closeWebView(webView);
                    break;
                case "share":
                    bridge.share(webView, url);
                    break;
                case "login":
                    bridge.requireLogin(webView, url);
                    break;
                case "logout":
                    bridge.logout(webView, url);
                    break;
                case "bindphone":
                    bridge.bindPhone(webView, url);
                    break;
                case "openwebview":
                    bridge.openNativeWebView(webView, url);
                    break;
                case "apppay":
                    bridge.queryPayInfo(webView, url);
                    break;
                case "selectcar":
                    bridge.openSelectCar(webView, url);
                    break;
                case "carmodel":
                    bridge.openCarModel(webView, url);
                    break;
                case "selectcity":
                    bridge.openCitySelect(webView, url);
                    break;
                case "scan":
                    bridge.openResultPage(webView);
                    break;
                default:
                    YLog.d("unhandled app url: " + url);
                    break;
            }
        } catch (Exception e) {
            YLog.d(e);
        }
        return true;
    }
}
