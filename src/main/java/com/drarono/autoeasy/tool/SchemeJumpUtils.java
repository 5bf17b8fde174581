package com.drarono.autoeasy.tool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.router.Router;

/**
 * Opens the links ("urlschema") that server data carries: app routes through the router, any
 * other link with an ACTION_VIEW intent. Links marked as needing sign-in open the sign-in screen
 * instead while nobody is signed in.
 */
public class SchemeJumpUtils {

    /** Value of an "isneedlogin" field that asks for sign-in. */
    public static final int NEED_LOGIN = 1;

    private SchemeJumpUtils() {
    }

    /** Opens a link; false when it is empty or nothing can open it. */
    public static boolean jump(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Router.buildWithUri(url).go(activity);
            return true;
        } catch (Exception e) {
            LogUtil.e("SchemeJumpUtils", "route " + url + ": " + e);
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception e) {
            LogUtil.e("SchemeJumpUtils", "view " + url + ": " + e);
            return false;
        }
    }

    /** Opens a link, or the sign-in screen when needLogin is NEED_LOGIN and nobody is signed in. */
    public static boolean openSchemeWithLogin(Activity activity, String url, int needLogin, int requestCode) {
        if (needLogin == NEED_LOGIN && !LoginUtils.isLogin()) {
            if (activity != null) {
                LoginActivity.startLogin(activity);
            }
            return false;
        }
        return jump(activity, url);
    }

    public static boolean open(Activity activity, String url, Fragment fragment, int needLogin, int requestCode) {
        return openSchemeWithLogin(activity, url, needLogin, requestCode);
    }

    public static boolean openScheme(Activity activity, String url, Fragment fragment, int needLogin, int requestCode) {
        return openSchemeWithLogin(activity, url, needLogin, requestCode);
    }

    /** The link with key=value added to its query; an empty link is returned as is. */
    public static String addParam(String url, String key, Object value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, String.valueOf(value)).build().toString();
    }
}
