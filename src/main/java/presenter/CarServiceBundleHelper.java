/*
 * Static shortcuts that store and read typed values in the CacheManager instance obtained for
 * CarServiceBundle.class. Each put and get looks that instance up again, so all of them work on
 * one store as far as getInstance returns the same cache for the same class.
 */
package presenter;

import com.ralvadex.carservice.CarServiceBundle;
import com.ralvadex.libcommon.tools.CacheManager;

public class CarServiceBundleHelper {
    public static void putString(final String key, final String val) {
        CacheManager.getInstance(CarServiceBundle.class).put(key, val);
    }

    public static void putBoolean(final String key, final boolean val) {
        CacheManager.getInstance(CarServiceBundle.class).put(key, val);
    }

    public static void putInt(final String key, final int val) {
        CacheManager.getInstance(CarServiceBundle.class).put(key, val);
    }

    public static void putLong(final String key, final long val) {
        CacheManager.getInstance(CarServiceBundle.class).put(key, val);
    }

    public static boolean getBoolean(final String key, final boolean defVal) {
        return CacheManager.getInstance(CarServiceBundle.class).get(key, defVal);
    }

    /**
     * Unlike the other getters it takes no default, so a missing key yields the empty string.
     */
    public static String getString(final String key) {
        return CacheManager.getInstance(CarServiceBundle.class).get(key, "");
    }

    public static int getInt(final String key, final int defVal) {
        return CacheManager.getInstance(CarServiceBundle.class).get(key, defVal);
    }

    public static long getLong(final String key, final long defaultValue) {
        return CacheManager.getInstance(CarServiceBundle.class).get(key, defaultValue);
    }
}
