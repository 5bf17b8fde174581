package presenter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags and counters of the login guide screens, kept in their own SharedPreferences.
 */
public class SpUtils {

    private static final String PREFS = "login_guide";

    private static SharedPreferences prefs() {
        return AppHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int get(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static String get(String key) {
        return prefs().getString(key, "");
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
