package com.ralvadex.news.comm.util;

import android.os.SystemClock;

/**
 * Counts how long something played: start and stop may be called repeatedly, and the time adds
 * up over the runs. setElapsed moves the count (in ms), for example after a seek.
 */
public class PlayTimer {
    private long elapsed;
    private long startedAt = -1;

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startedAt >= 0) {
            elapsed += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    /** Played time in ms. */
    public long getElapsed() {
        return startedAt < 0 ? elapsed : elapsed + SystemClock.elapsedRealtime() - startedAt;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
        if (startedAt >= 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }
}
