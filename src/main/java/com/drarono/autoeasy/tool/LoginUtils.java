package com.drarono.autoeasy.tool;

import android.app.NotificationManager;
import android.content.Context;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.utils.accounts.UserInfo2;

import java.util.Collections;
import java.util.Set;

/**
 * Sign-in state of the app, read from the account that UserInfo2 keeps.
 */
public class LoginUtils {

    /** Set of user ids (as text) the signed-in user follows. */
    public static final String KEY_FOLLOWED_USER_IDS = "followed_user_ids";
    /** Whether the series favourites have been synced with the account since sign-in. */
    public static final String KEY_FAV_SYNCED = "series_fav_synced";
    /** App config switch: posting needs a bound mobile number. */
    public static final String KEY_UGC_MOBILE_BIND = "user_ugc_mobile_bindv63";

    private LoginUtils() {
    }

    public static boolean isLogin() {
        return UserInfo2.isLoggedIn();
    }

    /** The signed-in user's id, or -1 when signed out. */
    public static int getUserId() {
        return isLogin() ? UserInfo2.getUid() : -1;
    }

    /** 1 when signed in, 0 when signed out (the value web pages are told). */
    public static int getLoginState() {
        return isLogin() ? 1 : 0;
    }

    public static boolean isCurrentUser(int userId) {
        return isLogin() && userId == getUserId();
    }

    public static boolean isFollowed(String userId) {
        if (!isLogin()) {
            return false;
        }
        Set<String> ids = PreferenceUtil.getStringSet(KEY_FOLLOWED_USER_IDS, Collections.<String>emptySet());
        return ids.contains(userId);
    }

    /** True when both the default car's series and model are set. */
    public static boolean hasDefaultCar(int serialId, int carModelId) {
        return serialId > 0 && carModelId > 0;
    }

    /** Whether a mobile number must be bound before posting (app config). */
    public static boolean needBindCheck() {
        return PreferenceUtil.getBoolean(KEY_UGC_MOBILE_BIND, false);
    }

    /** Marks the account stored by a sign-in as signed in. */
    public static void saveLoginState(Context context) {
        UserInfo2.setLoggedIn(true);
    }

    /** Signs the user out on this device: the stored account and its counts are removed. */
    public static void clearUser(Context context) {
        String[] keys = {UserInfo2.KEY_LOGGED_IN, UserInfo2.KEY_USER_ID, UserInfo2.KEY_TOKEN,
                UserInfo2.KEY_USER_NAME, UserInfo2.KEY_NICK_NAME, UserInfo2.KEY_AVATAR,
                UserInfo2.KEY_MOBILE, UserInfo2.KEY_USER_LEVEL, UserInfo2.KEY_LOGIN_TYPE,
                UserInfo2.KEY_SCORE, UserInfo2.KEY_VIDEO_ANCHOR, UserInfo2.KEY_IDENTIFICATION_STATUS,
                UserInfo2.KEY_BIND_CAR, UserInfo2.KEY_IDENTITY, UserInfo2.KEY_SELF_MEDIA,
                UserInfo2.KEY_VALUABLE_INFO, UserInfo2.KEY_MESSAGE_COUNT, UserInfo2.KEY_MESSAGE_HEADLINE,
                UserInfo2.KEY_MESSAGE_SYSTEM, UserInfo2.KEY_MESSAGE_CHEYOU,
                UserInfo2.KEY_MESSAGE_INTERACTION, KEY_FOLLOWED_USER_IDS, KEY_FAV_SYNCED};
        for (String key : keys) {
            PreferenceUtil.remove(key);
        }
    }

    /** The server refused the session: the user is signed out and must sign in again. */
    public static void handleLogin(Context context) {
        if (isLogin()) {
            clearUser(context);
        }
    }

    public static void resetFavSyncState() {
        PreferenceUtil.put(KEY_FAV_SYNCED, false);
    }

    /** Removes the status-bar notifications of one message type (its type code is the notification id). */
    public static void clearMessageNotification(int typeCode) {
        Context context = AutoEasyApplication.getInstance();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(typeCode);
        }
    }
}
