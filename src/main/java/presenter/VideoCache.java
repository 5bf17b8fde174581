package presenter;

import com.google.gson.Gson;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.shortvideo.ShortVideoBundle;

/**
 * Disk cache of the short-video feed's first page: the answer is kept as JSON in the short-video
 * module's preferences under the list's cache key.
 */
public class VideoCache {

    private static final VideoCache INSTANCE = new VideoCache();

    public static VideoCache getInstance() {
        return INSTANCE;
    }

    /** The cached JSON, or null when nothing is cached under key. */
    public String get(String key) {
        String json = CacheManager.getInstance(ShortVideoBundle.class).getString(key, null);
        return json == null || json.isEmpty() ? null : json;
    }

    public void put(String key, Object result) {
        CacheManager.getInstance(ShortVideoBundle.class).putString(key, new Gson().toJson(result));
    }
}
