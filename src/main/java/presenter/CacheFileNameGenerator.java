package presenter;

/**
 * Implements FileNameGenerator by passing each key to ProxyCacheUtils.computeMD5.
 */
public class CacheFileNameGenerator implements com.danikula.videocache.file.FileNameGenerator {
    @Override
    public String generate(String key) {
        return com.danikula.videocache.ProxyCacheUtils.computeMD5(key);
    }
}
