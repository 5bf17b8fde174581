package com.ralvadex.libcommon.stats;

import com.drarono.library.ylog.YLog;

/**
 * Records how long a third-party step (an ad SDK, one-tap sign-in) took, under the tag of that
 * step, with a note of where it came from: a timing for a step that ended normally, a duration
 * for one worth a second look. Both go to the log under the tag.
 */
public class StatsRecorder {

    public static void recordTiming(String tag, long timeMillis, String extra) {
        YLog.tag(tag).i("timing " + timeMillis + "ms " + extra);
    }

    public static void recordDuration(String tag, long timeMillis, String extra) {
        YLog.tag(tag).d("duration " + timeMillis + "ms " + extra);
    }
}
