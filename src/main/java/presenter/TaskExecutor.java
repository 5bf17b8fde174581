package presenter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker pool of the ad SDK: network requests, bitmap loads and response handling run here.
 * Takes this package's Runnable as well as java.lang.Runnable.
 */
public class TaskExecutor {

    private static final int POOL_SIZE = 4;

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService pool = Executors.newFixedThreadPool(POOL_SIZE);

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** Runs an SDK task on the pool. */
    public static void execute(final Runnable task) {
        INSTANCE.enqueue(task);
    }

    public void execute(java.lang.Runnable task) {
        pool.execute(task);
    }

    public void enqueue(final Runnable task) {
        pool.execute(new java.lang.Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }
}
