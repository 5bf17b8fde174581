package com.drarono.autoeasy.common;

import android.content.Context;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.tool.AppUtils;

/**
 * The running app's package name and version, read from the application.
 */
public class PackageUtils {

    private PackageUtils() {
    }

    public static String getPackageName() {
        Context context = AutoEasyApplication.getInstance();
        return context == null ? "" : context.getPackageName();
    }

    public static String getVersionName() {
        Context context = AutoEasyApplication.getInstance();
        return context == null ? "" : AppUtils.getVersionName(context);
    }
}
