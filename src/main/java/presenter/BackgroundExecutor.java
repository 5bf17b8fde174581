package presenter;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short jobs off the main thread, on a shared pool whose threads are created on demand.
 */
public class BackgroundExecutor implements Executor {

    private static volatile BackgroundExecutor instance;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(java.lang.Runnable task) {
        pool.execute(task);
    }
}
