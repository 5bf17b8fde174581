package com.ralvadex.news.comm.util;

import android.os.SystemClock;

/**
 * A stopwatch: counts the milliseconds it runs between start and stop, on top of the time it was
 * created with. start and stop may be called again while it already runs or stands.
 */
public class ElapsedClock {

    private long elapsed;
    private long startedAt = -1;

    /**
     * @param startTime milliseconds already elapsed
     */
    public ElapsedClock(long startTime) {
        this.elapsed = startTime;
    }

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

    /**
     * Milliseconds elapsed so far, including a span still running.
     */
    public long getElapsedTime() {
        if (startedAt < 0) {
            return elapsed;
        }
        return elapsed + SystemClock.elapsedRealtime() - startedAt;
    }
}
