package com.ralvadex.lib.player.ycplayer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the source name of the quality the user last chose, so the next video starts in it.
 */
public class QualityPreference {
    static final String PREFS_NAME = "yc_player_settings";
    static final String KEY_QUALITY_SRC_NAME = "quality_src_name";

    private static final QualityPreference INSTANCE = new QualityPreference();

    public static QualityPreference getInstance() {
        return INSTANCE;
    }

    public String getSavedQualitySrcName(Context context) {
        return prefs(context).getString(KEY_QUALITY_SRC_NAME, null);
    }

    public void saveQualitySrcName(Context context, String srcName) {
        prefs(context).edit().putString(KEY_QUALITY_SRC_NAME, srcName).apply();
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
