package com.ralvadex.libcommon.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvadex.libcommon.AppGlobals;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Key-value settings in SharedPreferences: one global file (getInstance()) and one file per
 * module, named after the module's bundle class (getInstance(SomeBundle.class)). Every put is
 * written at once; commit, apply, save and flush are kept for callers that end with them.
 */
public class CacheManager {

    private static final String GLOBAL = "ycapp_cache";
    private static final Map<String, CacheManager> INSTANCES = new HashMap<>();

    private final String name;
    private SharedPreferences preferences;

    private CacheManager(String name) {
        this.name = name;
    }

    private static synchronized CacheManager named(String name) {
        CacheManager manager = INSTANCES.get(name);
        if (manager == null) {
            manager = new CacheManager(name);
            INSTANCES.put(name, manager);
        }
        return manager;
    }

    public static CacheManager getInstance() {
        return named(GLOBAL);
    }

    public static CacheManager getInstance(Class<?> module) {
        return named(module.getSimpleName());
    }

    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            Context context = AppGlobals.getAppContext();
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Stores a String, Boolean, Integer, Long, Float or Set of strings under its own type; any
     * other value as its string form.
     */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public void save(String key, Object value) {
        put(key, value);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * The stored string, or "" when there is none.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String get(String key) {
        return getString(key, "");
    }

    /**
     * The value stored under key, read as the type of defValue; defValue when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value = prefs().getAll().get(key);
        if (value == null) return defValue;
        if (defValue != null && !defValue.getClass().isInstance(value)
                && !(defValue instanceof Set && value instanceof Set)) {
            return defValue;
        }
        if (value instanceof Set) value = new java.util.HashSet<>((Set<String>) value);
        return (T) value;
    }

    /**
     * The local path stored under key, or "" when there is none.
     */
    public String getCachePath(String key) {
        return getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public void putSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public void clear() {
        prefs().edit().clear().apply();
    }

    public void clearAll() {
        clear();
    }

    public void clearCache() {
        clear();
    }

    public boolean commit() {
        return true;
    }

    public void apply() {
    }

    public void save() {
    }

    public void flush() {
    }

    /**
     * Nothing to trim: entries are only removed by remove and clear.
     */
    public void trim() {
    }
}
