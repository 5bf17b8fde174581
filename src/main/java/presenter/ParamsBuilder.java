/*
 * Fluent builder of string-to-string request parameters kept in insertion order. Every put
 * converts its value with String.valueOf and returns the builder for chaining.
 */
package presenter;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsBuilder {

    public final Map<String, String> params;

    public ParamsBuilder(int initialCapacity) {
        this.params = new LinkedHashMap<String, String>(initialCapacity);
    }

    public ParamsBuilder() {
        this.params = new LinkedHashMap<String, String>();
    }

    /**
     * Skips the entry when the key or the value is null; a repeated key replaces the value but
     * keeps its first position in the LinkedHashMap.
     */
    public ParamsBuilder putString(String key, String value) {
        if (key != null && value != null) {
            this.params.put(key, value);
        }
        return this;
    }

    /**
     * Primitives can't be null, so only a null key is skipped; putInt("page", 3) stores "3".
     */
    public ParamsBuilder putInt(String key, int value) {
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder putFloat(String key, float value) {
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder putDouble(String key, double value) {
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder putLong(String key, long value) {
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder putBoolean(String key, boolean value) {
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Returns the live map itself, the same one as the public field, so later puts show up in it
     * and caller edits change the builder.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
