package com.ralvadex.news.untils;

import android.os.SystemClock;

/**
 * Measures how long a live is watched: it runs from start, stops while paused, and
 * getWatchDuration gives the seconds watched so far.
 */
public class WatchTimer {

    private long watchedMs;
    private long runningSince = -1;
    private boolean started;

    public void start() {
        started = true;
        watchedMs = 0;
        runningSince = SystemClock.elapsedRealtime();
    }

    /** Resumes the count after a pause; before start it does nothing. */
    public void resume() {
        if (started && runningSince < 0) {
            runningSince = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (runningSince >= 0) {
            watchedMs += SystemClock.elapsedRealtime() - runningSince;
            runningSince = -1;
        }
    }

    /** The seconds watched, the running stretch included. */
    public long getWatchDuration() {
        long ms = watchedMs;
        if (runningSince >= 0) {
            ms += SystemClock.elapsedRealtime() - runningSince;
        }
        return ms / 1000;
    }
}
