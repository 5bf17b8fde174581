package com.drarono.autoeasy.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drarono.autoeasy.AutoEasyApplication;

import java.util.Set;

/**
 * The app's default SharedPreferences. Every put and remove is applied at once; commit, save
 * and apply are kept for callers that close a batch of puts with them.
 */
public class PreferenceUtil {

    private static SharedPreferences sp;

    private PreferenceUtil() {
    }

    public static void init(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    private static SharedPreferences sp() {
        if (sp == null) {
            init(AutoEasyApplication.getInstance());
        }
        return sp;
    }

    private static SharedPreferences.Editor edit() {
        return sp().edit();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        try {
            return sp().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        try {
            return sp().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static int getInt(String key, int defValue) {
        try {
            return sp().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static long getLong(String key, long defValue) {
        try {
            return sp().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        try {
            return sp().getStringSet(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void put(String key, String value) {
        edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        edit().putLong(key, value).apply();
    }

    public static void put(String key, float value) {
        edit().putFloat(key, value).apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value).apply();
    }

    public static void remove(String key) {
        edit().remove(key).apply();
    }

    /** Puts are applied as they are made; nothing is left to write. */
    public static void commit() {
    }
}
