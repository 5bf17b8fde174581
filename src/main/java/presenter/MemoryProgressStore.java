/*
 * Keeps per-video playback positions in an in-memory LruCache of 1000 entries, so past that the
 * least recently used ids drop out.
 */
package presenter;

import android.text.TextUtils;
import android.util.LruCache;

/**
 * 基于内存实现的进度存储器
 */
public class MemoryProgressStore implements PlayProgressStore {
    public LruCache<String, Long> cache = new LruCache<>(1_000);

    @Override
    public void saveProgress(String videoId, long progress) {
        // Null or empty ids are ignored on save and read back as 0.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // Non-positive progress removes the entry, so getProgress then returns 0 just as for an
        // unknown id.
        if (progress > 0) {
            cache.put(videoId, progress);
        } else {
            cache.remove(videoId);
        }
    }

    @Override
    public long getProgress(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return 0;
        }
        Long cacheValue = cache.get(videoId);
        return cacheValue != null ? cacheValue : 0;
    }
}
