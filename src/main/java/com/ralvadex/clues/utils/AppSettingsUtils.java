package com.ralvadex.clues.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;

import java.util.List;

/**
 * The location permission that the "nearest dealers" lists need, and the app's system settings
 * page.
 */
public class AppSettingsUtils {

    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Told when the user refuses the permission.
     */
    public interface LoginCallback {
        void onCancel();
    }

    private AppSettingsUtils() {
    }

    public static boolean isGranted() {
        return PermissionRequester.with(AppGlobals.getAppContext()).hasPermission(LOCATION);
    }

    public static boolean isAvailable() {
        return isGranted();
    }

    public static boolean isLoggedIn() {
        return isGranted();
    }

    /**
     * Asks for the permission; a refusal is reported to the callback.
     */
    public static void request(Activity activity, final LoginCallback callback) {
        PermissionRequester.with(activity).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
            }

            @Override
            public void onDenied(List<String> permissions) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }, LOCATION);
    }

    public static void requireLogin(Activity activity, LoginCallback callback) {
        request(activity, callback);
    }

    /**
     * Opens the system page of this app, where its permissions are switched.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
