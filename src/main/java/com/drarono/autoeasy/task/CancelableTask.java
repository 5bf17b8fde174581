package com.drarono.autoeasy.task;

/**
 * Work that a screen starts and cancels when it goes away.
 */
public interface CancelableTask {

    void cancel();
}
