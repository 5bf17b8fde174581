/*
 * Fluent builder of string-valued request parameters: each put turns its value into text, stores
 * it under a non-null key and returns this for chaining.
 */
package presenter;

import com.ralvadex.libcommon.commentsystem.RequestHashMap;

import java.util.Map;

public class RequestParams2 {

    /**
     * The reference is final but the map is not; getMap returns this same instance, so changes
     * made through either are seen by the builder.
     */
    public final Map<String, String> params;

    public RequestParams2(int size) {
        params = new RequestHashMap<>(size);
    }

    public RequestParams2() {
        params = new RequestHashMap<>();
    }

    public RequestParams2 put(String key, String value) {
        // A null value is skipped rather than stored, so an earlier value under the same key stays
        // in place.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Primitives are stored via String.valueOf: 7 gives "7", 1.5f gives "1.5", 1e10 as a double
     * gives "1.0E10", and true gives "true".
     */
    public RequestParams2 put(String key, int value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestParams2 put(String key, float value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestParams2 put(String key, double value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestParams2 put(String key, long value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestParams2 put(String key, boolean value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public String get(String key) {
        return params.get(key);
    }

    public Map<String, String> getMap() {
        return params;
    }
}
