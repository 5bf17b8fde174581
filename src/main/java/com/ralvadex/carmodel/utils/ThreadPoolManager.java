/*
 * Runs background tasks on one lazily created, process-wide thread pool. The pool has as many core
 * threads as its maximum and an unbounded queue, so it never grows past its core size and extra
 * tasks wait in line. Threads come from a factory that names them by pool and thread number, marks
 * them non-daemon and sets normal priority.
 */
package com.ralvadex.carmodel.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    private ThreadPoolExecutor executor;

    /**
     * Keep-alive only ends threads above the core size, and this pool has none, so the value does
     * not end any thread.
     */
    private long keepAliveTime = 1;
    private TimeUnit keepAliveUnit = TimeUnit.HOURS;

    /**
     * For 4 processors this gives 4 * 2 + 1 = 9 threads.
     */
    private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    /**
     * Since the queue has no capacity limit, the pool would not add threads beyond the core size
     * even if this value were larger.
     */
    private int maximumPoolSize = corePoolSize;

    private static final String POOL_PREFIX = "carmodel-pool-";

    private ThreadPoolManager() {
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, keepAliveUnit,
                new LinkedBlockingQueue<Runnable>(), new PrefixThreadFactory(
                Thread.NORM_PRIORITY, POOL_PREFIX), new ThreadPoolExecutor.AbortPolicy());
    }

    public static ThreadPoolManager getInstance() {

        // Locks on every call rather than checking first, so it costs a lock each time but creates
        // the instance only once.
        synchronized (ThreadPoolManager.class) {

            if (instance == null) {
                instance = new ThreadPoolManager();
            }
        }

        return instance;

    }

    public void execute(Runnable runnable) {
        if (null == executor) {
            executor = new ThreadPoolExecutor(corePoolSize, // core thread pool size
                    maximumPoolSize, // maximum thread pool size
                    keepAliveTime, // idle keep-alive time
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    new PrefixThreadFactory(Thread.NORM_PRIORITY, POOL_PREFIX),
                    new ThreadPoolExecutor.AbortPolicy());
        }

        // Null tasks are ignored, whereas ThreadPoolExecutor.execute would throw for null.
        if (null != runnable) {
            executor.execute(runnable);
        }
    }

    public void remove(Runnable runnablek) {
        if (null != runnablek) {
            // Removes the task only while it is still waiting in the queue; a task already running
            // keeps running.
            executor.remove(runnablek);
        }
    }

    private static class PrefixThreadFactory implements ThreadFactory {

        /**
         * Static, so each factory created in the process gets its own number, and the first pool's
         * threads are named "carmodel-pool-1-thread-N".
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int priority;

        PrefixThreadFactory(int priority, String prefix) {
            this.priority = priority;
            group = Thread.currentThread().getThreadGroup();
            namePrefix = prefix + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the platform choose its default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // New threads take the daemon flag of the thread that creates them, so it is cleared
            // here to keep pool threads non-daemon.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setPriority(priority);
            return t;
        }
    }
}
