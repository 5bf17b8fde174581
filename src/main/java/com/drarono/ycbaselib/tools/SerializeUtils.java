package com.drarono.ycbaselib.tools;

import com.alibaba.fastjson.JSON;

/**
 * Objects kept in one database column as JSON text.
 */
public final class SerializeUtils {

    private SerializeUtils() {
    }

    /** The object as JSON, null for null. */
    public static String serialize(Object object) {
        return object == null ? null : JSON.toJSONString(object);
    }
}
