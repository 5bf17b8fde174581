package com.drarono.autotracking.metrics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The tracker's settings, from the app's manifest meta-data (AutoTracking.*), and the channel
 * the app sets.
 */
public class Config {

    private static final String PREFS = "autotracking";
    private static final String KEY_CHANNEL = "channel";

    private static volatile Config instance;

    private final SharedPreferences prefs;
    private final Bundle meta;

    private Config(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Bundle data = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            data = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        meta = data == null ? new Bundle() : data;
    }

    public static Config getInstance(Context context) {
        if (instance == null) {
            synchronized (Config.class) {
                if (instance == null) {
                    instance = new Config(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setChannel(String channel) {
        prefs.edit().putString(KEY_CHANNEL, channel).apply();
    }

    /** The channel id set with setChannel, "" before that. */
    public String getCid() {
        return prefs.getString(KEY_CHANNEL, "");
    }

    /** The package to report, null for the app's own. */
    public String getPackageName() {
        return meta.getString("AutoTracking.PackageName");
    }

    /** Where the events are sent; null sends nothing and keeps them. */
    public String getServerUrl() {
        return meta.getString("AutoTracking.ServerUrl");
    }

    public boolean isDisabled() {
        return meta.getBoolean("AutoTracking.Disabled", false);
    }

    public boolean isViewCrawlerDisabled() {
        return meta.getBoolean("AutoTracking.DisableViewCrawler", false);
    }

    /** App keys whose view crawler is off (comma-separated meta-data). */
    public Set<String> getDisabledAppKeys() {
        String keys = meta.getString("AutoTracking.DisabledAppKeys");
        if (keys == null || keys.length() == 0) {
            return Collections.emptySet();
        }
        return new HashSet<>(Arrays.asList(keys.split(",")));
    }
}
