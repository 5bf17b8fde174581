/*
 * Wraps a Runnable with a priority and a submit time so a priority-ordered queue can sort it, and
 * runs it on a background-priority thread. compareTo places higher priority first and, for equal
 * priority, the earlier submit time; submitTime stays 0 until setSubmitTime sets it. run times the
 * wrapped task, and when the slow warning is on and the task took more than five seconds, it logs
 * the duration and the current stack.
 */
package presenter;

import android.os.SystemClock;
import android.util.Log;

public class PriorityTask implements Comparable, Runnable {

    public static final int PRIORITY_LOW = 4;
    public static final int PRIORITY_NORMAL = 5;
    public static final int PRIORITY_HIGH = 6;

    private int priority = PRIORITY_NORMAL;
    
    private long submitTime;
    
    private Runnable task;

    private final static String TAG = "ThreadPoolTask";
    
    @Override
    public int compareTo(Object rhs) {
        return comparePriority((PriorityTask) rhs);
    }

    /**
     * 线程耗时预警
     */
    private static final long HEAVY_TASK_MS = 5 * 1000L;
    private boolean warnIfSlow;
    
    public PriorityTask(Runnable runnable,boolean warnIfSlow) {
        this.task = runnable;
        this.warnIfSlow = warnIfSlow;
    }

    public PriorityTask(Runnable runnable, boolean warnIfSlow, int priority) {
        this.task = runnable;
        this.priority = priority;
        this.warnIfSlow = warnIfSlow;
    }
    
    Runnable getTask() {
        return task;
    }

    int getPriority() {
        return priority;
    }

    void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    @Override
    public void run() {
        // Lowers the priority of whichever thread runs this task, before the task itself starts.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        long start = SystemClock.elapsedRealtime();
        task.run();
        long dur = SystemClock.elapsedRealtime() - start;
        if (warnIfSlow && dur > HEAVY_TASK_MS) {
            Log.e(TAG, "heavy UI task found: " + dur);
            Log.w(TAG, dumpStackTrace());
        }
        // The wrapped Runnable is dropped after one run.
        task = null;
    }

    private static String dumpStackTrace() {
        final StackTraceElement[] elms = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        builder.append("Thread name: ");
        builder.append(Thread.currentThread().getName());
        builder.append('\n');
        for (StackTraceElement element : elms) {
            builder.append("\tat ");
            builder.append(element.toString());
            builder.append('\n');
        }
        
        return builder.toString();
    }
    
    /**
     * Returns -1 when this task should come first: e.g. HIGH (6) against NORMAL (5) gives -1, and
     * of two NORMAL tasks submitted at 100 and 200, the one at 100 gets -1.
     */
    public int comparePriority(PriorityTask rhs) {
        if (priority > rhs.priority)    return -1;
        if (priority < rhs.priority)    return  1;
        if (submitTime < rhs.submitTime)    return -1;
        if (submitTime > rhs.submitTime)    return  1;
        return 0;
    }
}
