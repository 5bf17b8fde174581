package com.drarono.ycbaselib.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small jobs (file and cache work) off the main thread.
 */
public final class ThreadUtil {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadUtil() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
