/*
 * A ThreadPoolExecutor whose workers can be held back from starting tasks. pause() sets a flag,
 * and each worker then blocks in beforeExecute until resume() signals the condition. Tasks already
 * running are not interrupted, and queued tasks simply wait. Each task handed to a worker stays in
 * a list guarded by taskLock from beforeExecute until afterExecute.
 */
package presenter;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPoolExecutor extends ThreadPoolExecutor {
    private ArrayList<java.lang.Runnable> executingTasks = null;

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                      long keepAliveTime, TimeUnit unit,
                                      BlockingQueue<java.lang.Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        // ArrayList is not thread-safe, so every access to it goes through taskLock, which is
        // created here.
        executingTasks = new ArrayList<>();
        taskLock = new Object();
    }

    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition resumeCondition = pauseLock.newCondition();
    private AtomicBoolean paused = new AtomicBoolean();
    private Object taskLock;

    @Override
    protected void beforeExecute(Thread t, java.lang.Runnable r) {
        super.beforeExecute(t, r);

        synchronized (taskLock) {
            // The task is recorded before any pause wait, so a held-back task already appears in
            // the list.
            executingTasks.add(r);
        }

        pauseLock.lock();
        try {
            // The flag is rechecked in a loop under pauseLock, so a spurious wakeup, or a pause
            // that follows right after resume, puts the worker back to sleep.
            while (paused.get()) {
                resumeCondition.await();
            }
        } catch (InterruptedException e) {
            // Restores the worker's interrupt status; the task then runs even though the pool may
            // still be paused.
            t.interrupt();
            e.printStackTrace();
        } finally {
            pauseLock.unlock();
        }
    }

    public void pause() {
        // Fast path that skips the lock; the AtomicBoolean keeps the read current across threads.
        if (paused.get()) return;

        pauseLock.lock();
        try {
            paused.set(true);
        } finally {
            pauseLock.unlock();
        }
    }

    public void resume() {
        if (!paused.get()) return;

        pauseLock.lock();
        try {
            // The flag is cleared under pauseLock, the same lock waiters hold while testing it, so
            // no waiter can miss this signal.
            paused.set(false);
            resumeCondition.signalAll();
        } finally {
            pauseLock.unlock();
        }
    }

    @Override
    protected void afterExecute(java.lang.Runnable r, Throwable t) {
        super.afterExecute(r, t);

        synchronized (taskLock) {
            // Removes the first equal entry, matching the single add in beforeExecute.
            executingTasks.remove(r);
        }
    }

    public void dumpTasks() {
        StringBuffer sb = new StringBuffer();
        synchronized (taskLock) {

            for (java.lang.Runnable runnable : executingTasks) {
                if (runnable != null) {
                    sb.append(runnable.toString()).append(", ");
                }
            }
        }
        int len = sb.length();
    }
}
