/*
 * Checks whether an app is installed by looking up its fixed package name with PackageManager; the
 * two public methods differ only in the package name they pass.
 */
package com.ralvadex.personalcenter.tools;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ThirdPartyAppUtils {

    public static boolean isQQInstalled(Activity context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeChatInstalled(Activity context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    private static boolean isAppInstalled(Activity context, String packageName) {
        PackageInfo packageInfo = null;

        try {
            // Flag 0 requests no extra details; a missing package throws NameNotFoundException,
            // which leaves packageInfo null and so returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

}
