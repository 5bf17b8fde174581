package presenter;

/**
 * Implements UrlFileNameGenerator by passing each key unchanged to O000OO00.O00000o.
 */
public class CacheFileNameGenerator implements UrlFileNameGenerator {
    @Override
    public String generate(String key) {
        return com.danikula.videocache.O000OO00.O00000o(key);
    }
}
