package com.drarono.autoeasy.tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small pool for named background jobs; each job runs with its name on the thread, so it
 * shows in traces. The pool is made by init() at start, or on first use.
 */
public class BackgroundTaskRunner {

    private static final int POOL_SIZE = 3;
    private static ExecutorService executor;

    private BackgroundTaskRunner() {
    }

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(POOL_SIZE);
        }
    }

    public static void execute(final Runnable runnable, final String name) {
        init();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                thread.setName("task-" + name);
                try {
                    runnable.run();
                } finally {
                    thread.setName(oldName);
                }
            }
        });
    }
}
