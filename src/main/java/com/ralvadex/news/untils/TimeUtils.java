package com.ralvadex.news.untils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the live and interaction views show them.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /** Remaining milliseconds as "mm:ss", or "HH:mm:ss" from an hour up; "" below zero. */
    public static String formatCountdown(long millis) {
        if (millis < 0) {
            return "";
        }
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * A time from the server as "yyyy-MM-dd HH:mm": a timestamp (seconds or milliseconds) is
     * formatted, a text date is returned without its seconds, anything else as it is.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String trimmed = time.trim();
        if (TextUtils.isDigitsOnly(trimmed)) {
            try {
                long value = Long.parseLong(trimmed);
                if (trimmed.length() <= 10) {
                    value *= 1000;
                }
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(value));
            } catch (NumberFormatException e) {
                return trimmed;
            }
        }
        if (trimmed.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*")) {
            return trimmed.substring(0, 16);
        }
        return trimmed;
    }
}
