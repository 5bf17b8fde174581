/*
 * Static facade over the CacheManager store that belongs to NewsBundle. Every method looks up that
 * instance and forwards the key, value or default unchanged. The put overloads only pick the typed
 * setter, and commit writes pending puts. Callers can therefore use these helpers without holding
 * a store reference.
 */
package presenter;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.news.NewsBundle;

public class ConfigManager {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return CacheManager.getInstance(NewsBundle.class).getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return CacheManager.getInstance(NewsBundle.class).getFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return CacheManager.getInstance(NewsBundle.class).getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return CacheManager.getInstance(NewsBundle.class).getLong(key, defaultValue);
    }

    public static String getString(String key, String deaultValue) {
        return CacheManager.getInstance(NewsBundle.class).getString(key, deaultValue);
    }

    /**
     * Passes an empty string as the default, so callers cannot tell a missing key from a stored
     * empty string.
     */
    public static String getString(String key) {
        return CacheManager.getInstance(NewsBundle.class).getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        CacheManager.getInstance(NewsBundle.class).putBoolean(key, value);
    }

    public static void putFloat(String key, float value) {
        CacheManager.getInstance(NewsBundle.class).putFloat(key, value);
    }

    public static void putInt(String key, int value) {
        CacheManager.getInstance(NewsBundle.class).putInt(key, value);
    }

    public static void putLong(String key, long value) {
        CacheManager.getInstance(NewsBundle.class).putLong(key, value);
    }

    public static void putString(String key, String value) {
        CacheManager.getInstance(NewsBundle.class).putString(key, value);
    }

    /**
     * The put overloads cover only boolean, int and String; long and float values need putLong or
     * putFloat, because the int overload does not accept them without a cast.
     */
    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    /**
     * Writes the values put so far to storage.
     */
    public static void commit() {
        CacheManager.getInstance(NewsBundle.class).commit();
    }

    public static void clearAll() {
        CacheManager.getInstance(NewsBundle.class).clearAll();
    }

    public static void remove(String key) {
        CacheManager.getInstance(NewsBundle.class).remove(key);
    }
}
