package com.ralvadex.lib.player.lelink;

import java.util.Locale;

/** Helpers of the cast screens. */
public final class DraroNoLinkUtil {

    private DraroNoLinkUtil() {
    }

    /** Seconds as mm:ss, or h:mm:ss from one hour on. */
    public static String stringForTime(int timeSeconds) {
        int seconds = Math.max(timeSeconds, 0);
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    public static DraroNoLinkPlayerInfo getLeLinkPlayerInfo() {
        return new DraroNoLinkPlayerInfo();
    }
}
