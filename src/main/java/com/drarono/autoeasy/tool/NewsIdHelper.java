package com.drarono.autoeasy.tool;

import android.text.TextUtils;

/**
 * Reads the ids and type codes that news items and links carry as text.
 */
public class NewsIdHelper {

    /**
     * The id as analytics records it: trimmed, "" when missing.
     */
    public static String toNewsId(String id) {
        return id == null ? "" : id.trim();
    }

    /**
     * The same id as a number, or 0 when it is missing or not a number.
     */
    public static int convertId(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A news type code ("1", "2" ...) as a number, or 0 when it is missing or not a number.
     */
    public static int getNewsType(String type) {
        return convertId(type);
    }
}
