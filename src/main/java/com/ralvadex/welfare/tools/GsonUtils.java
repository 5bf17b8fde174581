/*
 * Thin wrappers that route each Gson call through the instrumentation helper, creating a new Gson
 * every time. They parse JSON into maps or typed objects, serialize objects, and convert between
 * types by serializing to JSON and parsing it back.
 */
package com.ralvadex.welfare.tools;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.Map;

@NBSInstrumented
public class GsonUtils {
    /**
     * Unlike parseStringMap, this does not check for empty input first. Gson reads JSON numbers in
     * a Map<String, Object> as Double, so a value of 1 comes back as 1.0.
     */
    public static Map<String, Object> parseMap(String json) {
        Map<String, Object> map =
                NBSGsonInstrumentation.fromJson(new Gson(),
                        json, new TypeToken<Map<String, Object>>() {
                        }.getType());
        return map;
    }

    public static Map<String, String> parseStringMap(String json) {
        Map<String, String> map = null;
        // Null or empty input returns null without calling Gson.
        if (!TextUtils.isEmpty(json)) {
            map = NBSGsonInstrumentation.fromJson(new Gson(),
                    json, new TypeToken<Map<String, String>>() {
                    }.getType());
        }
        return map;
    }


    public static <T> T fromJson(String json, Class<T> type) {
        return NBSGsonInstrumentation.fromJson(new Gson(),
                json, type);
    }

    public static <T> T fromJson(String response, Type type) {
        return NBSGsonInstrumentation.fromJson(new Gson(), response, type);
    }

    public static String toJson(Object o) {
        return NBSGsonInstrumentation.toJson(new Gson(), o);
    }


    /**
     * The round trip through JSON keeps only the fields that match the target type, by name.
     */
    public static <T> T convert(Object o, Class<T> type) {
        return fromJson(toJson(o), type);
    }

    public static <T> T convert(Object o, Type type) {

        return fromJson(toJson(o), type);

    }
}
