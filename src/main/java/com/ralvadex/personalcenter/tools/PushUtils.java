package com.ralvadex.personalcenter.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.drarono.router.Router;
import com.ralvadex.libcommon.tools.ActivityLauncher;

import io.reactivex.Observable;

/**
 * The personal centre's push switches: the app's own switch (kept in the settings, on until the
 * user turns it off) and the system's notification permission for the app.
 */
public class PushUtils {

    private static final String KEY_PUSH_ENABLED = "personal_push_enabled";

    /** Whether the system lets the app show notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether the user has push on in the app and the system allows it. */
    public static boolean isPushEnabled(Context context) {
        return PreferenceHelper.getBoolean(KEY_PUSH_ENABLED, true) && isNotificationEnabled(context);
    }

    /** Turns the app's push switch on. */
    public static void initPush(Application application) {
        PreferenceHelper.putBoolean(KEY_PUSH_ENABLED, true);
    }

    /** Turns the app's push switch on or off (the push settings page). */
    public static void setPushEnabled(boolean enabled) {
        PreferenceHelper.putBoolean(KEY_PUSH_ENABLED, enabled);
    }

    /** The app's own push switch, whatever the system allows. */
    public static boolean isAppPushOn() {
        return PreferenceHelper.getBoolean(KEY_PUSH_ENABLED, true);
    }

    /**
     * Opens the system's notification settings of the app; emits when the user comes back.
     */
    public static Observable<Intent> requestPushSetting(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        return ActivityLauncher.startForResult(activity, intent);
    }

    /**
     * The login guide's result (the login module's route); null when no login module answers.
     */
    @SuppressWarnings("unchecked")
    public static Observable<Intent> requestLogin(Activity activity) {
        return (Observable<Intent>) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core")
                .setMethodValue("goLoginGuideResult").addMethodParams("activity", activity).execute();
    }
}
