package com.drarono.autoeasy.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Helpers of the push code: its log, its own preferences file, and the serial number sent with an
 * alias binding.
 */
class PushUtils {
    private static final String PREFS_NAME = "push_prefs";

    static void log(String message) {
        if (PushService.debugEnabled) {
            Log.d(PushService.TAG, message);
        }
    }

    /**
     * The serial number of an alias binding request: the current time, so every request differs.
     */
    static String getAliasSuffix() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The stored value of the default's type (String, Integer, Long, Boolean or Float), or the
     * default when nothing is stored or there is no context.
     */
    static Object getPreference(Context context, String key, Object defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return prefs.getFloat(key, (Float) defValue);
        }
        return prefs.getString(key, defValue == null ? null : defValue.toString());
    }

    static void putPreference(Context context, String key, Object value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
