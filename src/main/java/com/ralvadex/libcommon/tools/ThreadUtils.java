package com.ralvadex.libcommon.tools;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background pool (execute) or on the main thread (post).
 */
public class ThreadUtils {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
