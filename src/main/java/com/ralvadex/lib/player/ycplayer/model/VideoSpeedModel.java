package com.ralvadex.lib.player.ycplayer.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A playback speed the speed list offers.
 */
public class VideoSpeedModel {
    private final float speedLevel;

    public VideoSpeedModel(float speedLevel) {
        this.speedLevel = speedLevel;
    }

    public float getSpeedLevel() {
        return speedLevel;
    }

    /** Text of the entry in the speed list, e.g. 1.5X. */
    public String getContent() {
        return formatSpeed(speedLevel);
    }

    /** Name used in the tip after switching, e.g. 1.5X. */
    public String getTitle() {
        return formatSpeed(speedLevel);
    }

    public static List<VideoSpeedModel> getSupportSpeed() {
        List<VideoSpeedModel> speeds = new ArrayList<>();
        speeds.add(new VideoSpeedModel(0.75f));
        speeds.add(new VideoSpeedModel(1.0f));
        speeds.add(new VideoSpeedModel(1.25f));
        speeds.add(new VideoSpeedModel(1.5f));
        speeds.add(new VideoSpeedModel(2.0f));
        return speeds;
    }

    /** Label of the speed button: 倍速 at normal speed, else the speed (e.g. 1.25X). */
    public static String formatSpeedToTitle(float speed) {
        if (speed == 1f || speed <= 0f) {
            return "倍速";
        }
        return formatSpeed(speed);
    }

    private static String formatSpeed(float speed) {
        String text = String.format(Locale.US, "%.2f", speed);
        while (text.endsWith("0") && !text.endsWith(".0")) {
            text = text.substring(0, text.length() - 1);
        }
        return text + "X";
    }
}
