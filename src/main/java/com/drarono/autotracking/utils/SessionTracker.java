package com.drarono.autotracking.utils;

import android.content.Context;

import java.util.UUID;

/**
 * The current use session: a new id and start time on start, cleared on stop.
 */
public class SessionTracker {

    private static final SessionTracker INSTANCE = new SessionTracker();

    private String sessionId;
    private long startTime;

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context) {
        sessionId = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
    }

    public synchronized void stop(Context context) {
        sessionId = null;
        startTime = 0;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    /** Milliseconds since start, 0 when no session runs. */
    public synchronized long getDuration() {
        return startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
    }
}
