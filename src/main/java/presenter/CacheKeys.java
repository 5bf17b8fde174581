package presenter;

import java.util.Map;
import java.util.TreeMap;

/**
 * Cache keys of the car-service requests: the url followed by the parameters sorted by name, so
 * the same request gives the same key whatever order its parameters were put in.
 */
public class CacheKeys {

    public static String getCacheKey(String url, ParamsBuilder params) {
        StringBuilder key = new StringBuilder(url == null ? "" : url);
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params.getParams()).entrySet()) {
                key.append(key.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return key.toString();
    }

    public static String build(String url, ParamsBuilder params) {
        return getCacheKey(url, params);
    }
}
