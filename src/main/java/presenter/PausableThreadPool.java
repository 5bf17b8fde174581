/*
 * Thread pool that can hold back tasks and report which ones are running. Just before a worker
 * runs a task, beforeExecute records it in runningTasks and then waits on resumeCondition while
 * paused is true; afterExecute removes it once the task ends. Pausing therefore stops only tasks
 * not yet started, and resume wakes every waiting worker.
 */
package presenter;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPool extends ThreadPoolExecutor {
    private ArrayList<java.lang.Runnable> runningTasks = null;
    private Object tasksLock;
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition resumeCondition = pauseLock.newCondition();
    private AtomicBoolean paused = new AtomicBoolean();

    public PausableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                              TimeUnit unit, BlockingQueue<java.lang.Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        runningTasks = new ArrayList<>();
        tasksLock = new Object();
    }

    @Override
    protected void beforeExecute(Thread t, java.lang.Runnable r) {
        super.beforeExecute(t, r);

        synchronized (tasksLock) {
            runningTasks.add(r);
        }
        pauseLock.lock();
        try {
            while (paused.get()){
                resumeCondition.await();
            }
        } catch (InterruptedException ie){
            // An interrupt during the wait restores the thread's interrupt flag and ends the wait,
            // so the task then runs even if the pool is still paused.
            t.interrupt();
            ie.printStackTrace();
        } finally {
            pauseLock.unlock();
        }
    }

    public void pause(){
        if (paused.get()) {
            return;
        }
        pauseLock.lock();
        try {
            paused.set(true);
        }finally {
            pauseLock.unlock();
        }
    }

    public void resume(){
        if (!paused.get()){
            return;
        }
        pauseLock.lock();
        try {
            // Cleared under pauseLock, which each waiting worker holds between checking paused and
            // awaiting, so the signal cannot fall between those two steps and be missed.
            paused.set(false);
            resumeCondition.signalAll();
        }finally {
            pauseLock.unlock();
        }
    }

    @Override
    protected void afterExecute(java.lang.Runnable r, Throwable t) {
        super.afterExecute(r, t);
        synchronized (tasksLock){
            runningTasks.remove(r);
        }
    }

    public void describeTasks() {
        StringBuffer taskNames = new StringBuffer();
        synchronized (tasksLock) {
            // Tasks still held by a pause are listed too, since they are recorded before the wait;
            // toString on an AbstractTask gives its name.
            for (java.lang.Runnable r : runningTasks) {
                if (r != null) {
                    taskNames.append(r.toString()).append(", ");
                }
            }
        }
        System.out.println(taskNames.toString());
    }

}
