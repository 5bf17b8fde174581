package com.ralvadex.lib.player.ycplayer;

import android.content.Context;

import com.ralvadex.lib.player.ycplayer.model.IVideoQuality;

/**
 * The player's settings: the chosen quality, the background (audio) play switch, picture in
 * picture and danmu, kept in the player's preferences; the chosen speed holds for the process.
 */
public class PlayerSettings {
    private static final String KEY_FULL_SCREEN = "full_screen";
    private static final String KEY_PIP_ENABLED = "pip_enabled";
    private static final String KEY_DANMU_OPEN = "danmu_open";

    private static final PlayerSettings INSTANCE = new PlayerSettings();

    private float speed = 1f;

    public static PlayerSettings getInstance() {
        return INSTANCE;
    }

    public void saveQuality(Context context, IVideoQuality quality) {
        if (quality != null) {
            QualityPreference.getInstance().saveQualitySrcName(context, quality.getQualitySrcName());
        }
    }

    public boolean isFullScreen(Context context) {
        return QualityPreference.prefs(context).getBoolean(KEY_FULL_SCREEN, false);
    }

    public void setFullScreen(Context context, boolean fullScreen) {
        QualityPreference.prefs(context).edit().putBoolean(KEY_FULL_SCREEN, fullScreen).apply();
    }

    public boolean isPipEnabled(Context context) {
        return QualityPreference.prefs(context).getBoolean(KEY_PIP_ENABLED, false);
    }

    public boolean isDanmuOpen(Context context) {
        return QualityPreference.prefs(context).getBoolean(KEY_DANMU_OPEN, true);
    }

    public void saveSpeed(float speed) {
        this.speed = speed;
    }
}
