package com.ralvadex.clues.utils;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.libcommon.tools.CacheManager;

/**
 * The name and phone number the user last gave on a clue form, kept in the module's cache under
 * the keys the forms fill themselves from.
 */
public class CluesSaveUtils {

    private static final String KEY_NAME = "CAR_CLUES_CAR_PARAMS_CALL";
    private static final String KEY_MOBILE = "CAR_CLUES_CAR_PARAMS_MOBILE";

    private CluesSaveUtils() {
    }

    public static String getSavedUserName() {
        return CacheManager.getInstance(CluesBundle.class).getString(KEY_NAME);
    }

    public static String getSavedMobile() {
        return CacheManager.getInstance(CluesBundle.class).getString(KEY_MOBILE);
    }

    public static boolean saveUserName(String userName) {
        CacheManager.getInstance(CluesBundle.class).putString(KEY_NAME, userName);
        return true;
    }

    public static boolean saveMobile(String mobile) {
        CacheManager.getInstance(CluesBundle.class).putString(KEY_MOBILE, mobile);
        return true;
    }
}
