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
}
