package presenter;

/**
 * Implements UrlFileNameGenerator by passing each key to ProxyCacheUtils.computeMD5.
 */
public class CacheFileNameGenerator implements UrlFileNameGenerator {
    @Override
    public String generate(String key) {
        return com.danikula.videocache.ProxyCacheUtils.computeMD5(key);
    }
}
