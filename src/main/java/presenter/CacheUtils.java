package presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;

/**
 * Small cache helpers: JSON strings kept in the app's preferences by key (getString/putString),
 * and the file cache that HttpClient requests with a cacheKey fill (put/remove).
 */
public class CacheUtils {

    private static final String NAME = "cache_utils";

    private CacheUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, null when none is stored. */
    public static String getString(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        return prefs(context).getString(key, null);
    }

    /** Stores the string; null removes the key. */
    public static void putString(Context context, String key, String value) {
        if (context == null || key == null) {
            return;
        }
        if (value == null) {
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putString(key, value).apply();
        }
    }

    /** Writes value into the request cache under key. */
    public static void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        RxCacheManager.getInstance().put(key, value);
    }

    /** Drops the request cache entry under key. */
    public static void remove(String key) {
        if (key == null) {
            return;
        }
        RxCacheManager.getInstance().remove(key);
    }
}
