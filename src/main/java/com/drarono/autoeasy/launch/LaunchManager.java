package com.drarono.autoeasy.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ralvadex.libcommon.tools.CacheManager;
import com.drarono.autoeasy.ADActivity;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.model.SkipPageConfig;
import com.drarono.autoeasy.tools.Ad.SplashAdHelper;
import com.drarono.ssp.ad.bean.AdBean;

/**
 * Keeps the state of one app start: whether the splash ran, the link the app was opened with,
 * whether the launch ad is up, and the live activities (it is registered as the application's
 * lifecycle callback). It opens the main page from the splash or the ad screen.
 */
public class LaunchManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "StartTag";
    /**
     * A page to open once the main page is up; SplashAdHelper.launchSkipSchema opens it once.
     */
    private static final String SKIP_PAGE_KEY = "skipPageSchema";

    private static final LaunchManager INSTANCE = new LaunchManager();
    private static final long START_TIME = SystemClock.uptimeMillis();
    private static String launchInfo;

    private boolean launched;
    private boolean launchAd;
    private int activityCount;
    private int adActivityCount;
    private String launchUri;

    private LaunchManager() {
    }

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs a start step with the time since the class was loaded.
     */
    public static void trace(String step) {
        Log.d(TAG, step + " at " + (SystemClock.uptimeMillis() - START_TIME) + "ms");
    }

    /**
     * Records how the app was opened (e.g. "schema=..." for a deep link).
     */
    public static void setLaunchInfo(String info) {
        launchInfo = info;
        log("launch " + info);
    }

    public static String getLaunchInfo() {
        return launchInfo;
    }

    /**
     * Opens the main page (an existing one is brought forward) and closes the calling screen. A
     * page stored for after the start opens over the main page.
     */
    public static void startMain(Activity activity) {
        getInstance().launchAd = false;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        intent.removeExtra(ADActivity.EXTRA_AD_BEAN);
        activity.startActivity(intent);
        SplashAdHelper.launchSkipSchema(activity);
        activity.finish();
    }

    /**
     * Shows the launch ad first; the ad screen opens the main page through startMain when it is
     * done.
     */
    public static void startMainWithAd(Activity activity, AdBean adBean) {
        getInstance().launchAd = true;
        Intent ad = new Intent(activity, ADActivity.class);
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            ad.putExtras(activity.getIntent().getExtras());
        }
        ad.putExtra(ADActivity.EXTRA_AD_BEAN, adBean);
        activity.startActivity(ad);
        activity.finish();
    }

    public boolean isLaunched() {
        return launched;
    }

    public void markLaunched() {
        launched = true;
    }

    /**
     * The launch ad shows only for a plain start, not when the app was opened by a link.
     */
    public boolean canShowAd() {
        return TextUtils.isEmpty(launchUri);
    }

    /**
     * Whether the splash-ad checks (direct-launch switch, skip page) run for this start; a start
     * from a link opens the link instead.
     */
    public boolean needCheckSplashAd() {
        return TextUtils.isEmpty(launchUri);
    }

    /**
     * Whether the launch ad is still to end before the main page's data loads.
     */
    public boolean hasLaunchAd(Context context) {
        return launchAd;
    }

    public boolean isLaunchAdShowing() {
        return adActivityCount > 0;
    }

    /**
     * The main page is back after the launch ad.
     */
    public void onMainResumed(Activity activity) {
        launchAd = false;
    }

    /**
     * The link the first screen of this start was opened with, or null.
     */
    public String getLaunchUri() {
        return launchUri;
    }

    public int getActivityCount() {
        return activityCount;
    }

    /**
     * Opens the given page once the main page is up, instead of the launch ad.
     */
    public void launchSchema(String schema) {
        navigateTo(schema);
    }

    /**
     * Applies the skip-page config fetched at start; SplashAdHelper decides whether this device is
     * sent to the configured page.
     */
    public void launchSkipConfig(SkipPageConfig config) {
        SplashAdHelper.handleSkipConfig(config);
    }

    /**
     * Stores the page that opens over the main page when it starts.
     */
    public void navigateTo(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        CacheManager.getInstance().putString(SKIP_PAGE_KEY, address);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activityCount == 0) {
            launchUri = activity.getIntent() != null ? activity.getIntent().getDataString() : null;
        }
        activityCount++;
        if (activity instanceof ADActivity) {
            adActivityCount++;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
        if (activity instanceof ADActivity) {
            adActivityCount--;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
