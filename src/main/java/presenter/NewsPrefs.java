package presenter;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.news.NewsBundle;

/**
 * The news module's settings, kept in the CacheManager store of NewsBundle (the store that
 * ConfigManager uses too). Callers follow each batch of puts with clearAll, which writes the
 * batch out.
 */
public class NewsPrefs {

    private static CacheManager store() {
        return CacheManager.getInstance(NewsBundle.class);
    }

    public static String getString(String key) {
        return store().getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return store().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return store().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return store().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        store().putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        store().putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        store().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        store().putLong(key, value);
    }

    /**
     * Writes out the values put so far; the stored keys stay.
     */
    public static void clearAll() {
        store().commit();
    }
}
