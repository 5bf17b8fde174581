package com.drarono.autoeasy.scheme;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Tells the app's own links apart from web links in the pages its web views show.
 */
public class AppSchemeUtil {

    /**
     * Commands of a page to the app, such as app://ads?adurl=... or app://share?...
     */
    public static final String APP_SCHEME = "app://";

    /**
     * Links to the app's screens, handled by the router.
     */
    public static final String ROUTER_SCHEME = "ralvadex.yicheapp://";

    public static boolean isAppScheme(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith(APP_SCHEME) || url.startsWith(ROUTER_SCHEME));
    }

    /**
     * A web page asking the user to sign in: a link whose path ends in "/login".
     */
    public static boolean isLoginUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.endsWith("/login");
    }

    public static boolean isRouterSchema(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(ROUTER_SCHEME);
    }

    // Commands of a page: app://HOST?...

    public static boolean isShareSchema(String url) {
        return isCommand(url, "newshare");
    }

    public static boolean isLoginSchema(String url) {
        return isCommand(url, "login");
    }

    public static boolean isWebLoginSchema(String url) {
        return isCommand(url, "weblogin");
    }

    public static boolean isQuickLoginSchema(String url) {
        return isCommand(url, "quicklogin");
    }

    public static boolean isLogoutSchema(String url) {
        return isCommand(url, "logout");
    }

    public static boolean isOpenWebViewSchema(String url) {
        return isCommand(url, "openwebview");
    }

    public static boolean isAppPaySchema(String url) {
        return isCommand(url, "pay");
    }

    public static boolean isUploadPicSchema(String url) {
        return isCommand(url, "uploadpic");
    }

    public static boolean isViolationPaySchema(String url) {
        return isCommand(url, "violationpay");
    }

    public static boolean isUsedCarFavSchema(String url) {
        return isCommand(url, "usedcarfav");
    }

    public static boolean isSwitchTabSchema(String url) {
        return isCommand(url, "switchtab");
    }

    public static boolean isCommentDialogSchema(String url) {
        return isCommand(url, "commentdialog");
    }

    public static boolean isSelectCitySchema(String url) {
        return isCommand(url, "selectcity");
    }

    /**
     * The car picker, opened through the router; the page gets the choice back by its callback.
     */
    public static boolean isSelectCar(String url) {
        if (!isRouterSchema(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().contains("selectcar");
    }

    private static boolean isCommand(String url, String host) {
        return !TextUtils.isEmpty(url) && url.startsWith(APP_SCHEME) && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }
}
