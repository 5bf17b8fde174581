/*
 * Static wrappers over CacheManager that fetch the instance anew on every call and keep no
 * reference. Every put and remove is followed at once by apply() on another lookup of the same
 * kind of instance, so each write is applied one key at a time.
 */
package presenter;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.shortvideo.ShortVideoBundle;

/**
 * Static access to the CacheManager instance for ShortVideoBundle; the Global methods go to
 * CacheManager.getInstance() instead.
 */
public class ShortVideoPrefs {

    /**
     * Takes no default, unlike getGlobalString; the value for a missing key is whatever
     * CacheManager.getString(key) returns.
     */
    public static String getString(String key) {
        return CacheManager.getInstance(ShortVideoBundle.class).getString(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return CacheManager.getInstance(ShortVideoBundle.class).getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return CacheManager.getInstance(ShortVideoBundle.class).getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return CacheManager.getInstance(ShortVideoBundle.class).getLong(key, defValue);
    }

    /**
     * The put and the apply go through two separate getInstance lookups with the same class
     * argument.
     */
    public static void putLong(String key, long value) {
        CacheManager.getInstance(ShortVideoBundle.class).putLong(key, value);
        CacheManager.getInstance(ShortVideoBundle.class).apply();
    }

    public static void putString(String key, String value) {
        CacheManager.getInstance(ShortVideoBundle.class).putString(key, value);
        CacheManager.getInstance(ShortVideoBundle.class).apply();
    }

    public static void putInt(String key, int value) {
        CacheManager.getInstance(ShortVideoBundle.class).putInt(key, value);
        CacheManager.getInstance(ShortVideoBundle.class).apply();
    }

    public static void putBoolean(String key, boolean value) {
        CacheManager.getInstance(ShortVideoBundle.class).putBoolean(key, value);
        CacheManager.getInstance(ShortVideoBundle.class).apply();
    }

    public static void remove(String key) {
        CacheManager.getInstance(ShortVideoBundle.class).remove(key);
        CacheManager.getInstance(ShortVideoBundle.class).apply();
    }

    public static boolean getGlobalBoolean(String key, boolean defValue) {
        return CacheManager.getInstance().getBoolean(key, defValue);
    }

    public static String getGlobalString(String key, String defValue) {
        return CacheManager.getInstance().getString(key, defValue);
    }

    /**
     * Only a boolean can be written to the global instance; its reads cover booleans and strings.
     */
    public static void putGlobalBoolean(String key, boolean value) {
        CacheManager.getInstance().putBoolean(key, value);
        CacheManager.getInstance().apply();
    }
}
