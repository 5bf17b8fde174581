package com.ralvadex.libcommon.tools;

/**
 * Runs work on the background pool.
 */
public class TaskExecutor {

    public static void execute(Runnable task) {
        ThreadUtils.execute(task);
    }
}
