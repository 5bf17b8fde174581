/*
 * Runs the startup permission prompt while a cached flag is still true, then tells the startup
 * flow through an RxJava Observer whether to continue. On that first run it asks for phone-state,
 * storage and location permissions. Granted or denied, proceedAfterPermission clears the flag,
 * starts analytics and the id upload, and emits either the splash-ad launch check or true. Once
 * the flag is false, later starts skip the prompt and emit true at once. Each path calls onNext
 * exactly once and never calls onComplete.
 */
package com.drarono.autoeasy.tools;

import android.app.Activity;

import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CacheManager;
import com.drarono.autoeasy.AnalyticsInitializer;
import com.drarono.autoeasy.HuaweiIdUploader;
import com.drarono.autoeasy.launch.LaunchManager;
import com.drarono.autoeasy.tools.Ad.SplashAdHelper;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observer;

import java.util.List;

public class StartPermissionHelper {
    /**
     * A missing value reads as true, so the prompt runs until proceedAfterPermission stores false.
     */
    private static final String startPermissionKey = "startPermission";

    private static void requestPermissions(Activity context, PermissionCallback callback) {
        PermissionRequester.with(context)
                .request(callback,
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION");
    }

    public static void checkAndRequestPermissions(Activity context, final Observer<? super Boolean> emitter) {
        if (CacheManager.getInstance().getBoolean(startPermissionKey, true)) {
            YLog.d("StartTag请求权限");
            // Both outcomes take the same path, so a denied permission never blocks startup.
            requestPermissions(context, new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    YLog.d("StartTag获取权限");
                    proceedAfterPermission(emitter);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    YLog.d("StartTag有未获取到权限");
                    proceedAfterPermission(emitter);
                }
            });
        } else {
            YLog.d("StartTag已请求权限 走广告");
            emitter.onNext(true);
        }
    }

    private static void proceedAfterPermission(Observer<? super Boolean> emitter) {
        YLog.d("StartTag权限 下一步");

        // The flag is cleared only after the permission callback, so if the app dies during the
        // prompt it is asked again on the next start.
        CacheManager.getInstance().putBoolean(startPermissionKey, false);
        AnalyticsInitializer.startAnalytics();
        HuaweiIdUploader.uploadHwId();

        // When the splash ad must be checked, its launch-flow result becomes the emitted value;
        // otherwise startup proceeds with true.
        if (LaunchManager.getInstance().needCheckSplashAd()) {
            emitter.onNext(SplashAdHelper.checkLaunchFlow());
        } else {
            emitter.onNext(true);
        }
    }
}
