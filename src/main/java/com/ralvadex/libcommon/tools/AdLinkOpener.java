/*
 * Sends a click-tracking event for an ad, then opens its redirect link according to the link's
 * scheme. Web URLs open in the app's web view, the app's own scheme goes through Router2, and one
 * external app scheme is opened with a VIEW intent. Any other scheme is tracked but not opened.
 * The class also reports whether one external app package is installed, as 1 or 0, for use as an
 * ad request parameter.
 */
package com.ralvadex.libcommon.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

public class AdLinkOpener {

    public static void openLink(Activity activity, String redirectUrl, AdBean ad) {
        if (StringUtils.isEmpty(redirectUrl)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Tracking is sent before opening, so it is sent even when no branch below matches the
        // link.
        AdManager.getInstance().sendClickTrack(ad);
        // Only the http and https checks ignore case; the other two schemes must match exactly.
        if (redirectUrl.toLowerCase().startsWith("http://") ||
                redirectUrl.toLowerCase().startsWith("https://")) {
            WebViewLauncher.launch(activity, redirectUrl);
        } else if (redirectUrl.startsWith("ralvadex.yicheapp://")) {
            Router2.build(redirectUrl).go(activity);
        } else if(redirectUrl.startsWith("openapp.jdmobile://")){
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(redirectUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Runs with FLAG_ACTIVITY_NEW_TASK; if no installed app handles the scheme,
                // startActivity throws, and the exception is caught and printed.
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ad request parameter: 1 when the JD app is installed, else 0 (see checkJdInstalled).
     */
    public static int getAdParam(Context context) {
        return checkJdInstalled(context);
    }

    public static int checkJdInstalled(Context context) {
        return isJdAppInstalled(context)? 1 : 0;
    }

    private static boolean isJdAppInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.jingdong.app.mall", 256);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
