package com.drarono.autotracking.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An anonymous id for this installation, made once and kept.
 */
public class UserIdUtils {

    private static final String PREFS = "autotracking";
    private static final String KEY = "user_id";

    private UserIdUtils() {
    }

    public static synchronized String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
