package com.drarono.autoeasy;

import com.drarono.autoeasy.task.CancelableTask;

/**
 * A screen that keeps the tasks it started and cancels them all at once.
 */
public interface ActivityCallback {

    void addTask(CancelableTask task);

    void removeTask(CancelableTask task);

    /** Cancels every task added and not yet removed. */
    void cancel();
}
