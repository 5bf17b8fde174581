/*
 * Runs background jobs one at a time. Every instance submits to one static pool with a single
 * thread fed by an unbounded FIFO queue, so jobs start in the order execute was called. execute
 * calls onPreExecute on the caller's thread and queues a FutureTask around doInBackground3. On
 * completion, done posts the result or a cancellation to a static handler, which calls
 * onPostExecute or onCancelled. publishProgress goes through the same handler to onProgressUpdate.
 * An instance may be executed only once.
 */
package com.drarono.autoeasy.thread;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * a single thread asyn_task for background job, which could not concurrent running.
 */
public abstract class BackgroundJobAsynTask<Params, Progress, Result> {
    /**
     * Core and maximum size are both 1, so with the unbounded queue a second job waits until the
     * first one ends.
     */
    private static final int CORE_POOL_SIZE = 1;
    private static final String LOG_TAG = "BackgroundJobAsynTask";
    private static final int THREAD_PRIORITY = Process.THREAD_PRIORITY_BACKGROUND;

    /**
     * Keep-alive does not apply to core threads unless core timeout is enabled, which it is not
     * here, so the single thread stays once started.
     */
    private static final int KEEP_ALIVE_TIME = 0;

    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    private static final int MESSAGE_POST_CANCEL = 0x3;

    /**
     * Unbounded, so the executor never rejects work for lack of room; the default abort policy
     * applies only after shutdown.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE =
            new LinkedBlockingQueue<>();

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            // The counter rises each time the pool makes a thread, giving names
            // BackgroundJobAsynTask #1, #2 and so on.
            return new Thread(r, "BackgroundJobAsynTask #" + count.getAndIncrement());
        }
    };

    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE, CORE_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
            POOL_WORK_QUEUE, THREAD_FACTORY);
    /**
     * Handler() binds to the Looper of the thread that initializes this class; every callback runs
     * on that thread.
     */
    private static final InternalHandler sHandler = new InternalHandler();

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

    private volatile Status mStatus = Status.PENDING;

    /**
     * Lowers the pool thread to background priority before each job, then runs doInBackground3
     * with the params that execute stored.
     */
    private final WorkerCallable<Params, Result> mWorker =
            new WorkerCallable<Params, Result>() {
                public Result call() throws Exception {
                    Process.setThreadPriority(THREAD_PRIORITY);
                    return doInBackground3(mParams);
                }
            };

    private final FutureTask<Result> mFuture =
            new FutureTask<Result>(mWorker) {
                @Override
                protected void done() {
                    Result result = null;
                    try {
                        // done() runs after completion, so get() returns at once.
                        result = get();
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; a null result is still delivered to
                        // onPostExecute.
                        Log.w(LOG_TAG, e);
                    } catch (ExecutionException e) {
                        // A job's exception is rethrown on the pool thread and no callback is
                        // posted for that job.
                        throw new RuntimeException("An error occured while executing doInBackground()",
                                e.getCause());
                    } catch (CancellationException e) {
                        // Cancellation delivers onCancelled without calling finish, so the status
                        // stays RUNNING.
                        sHandler.obtainMessage(MESSAGE_POST_CANCEL,
                                new TaskResult<Result>(BackgroundJobAsynTask.this, (Result[]) null)).sendToTarget();
                        return;
                    } catch (Throwable t) {
                        throw new RuntimeException("An error occured while executing "
                                + "doInBackground()", t);
                    }
                    sHandler.obtainMessage(MESSAGE_POST_RESULT,
                            new TaskResult<Result>(BackgroundJobAsynTask.this, result)).sendToTarget();
                }

            };

    public final Status getStatus() {
        return mStatus;
    }

    /**
     * Runs on the single pool thread; its return value reaches onPostExecute on the handler's
     * thread.
     */
    public abstract Result doInBackground3(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgressUpdate(Progress... values) {
    }

    public void onCancelled() {
    }

    public final boolean isCancelled() {
        return mFuture.isCancelled();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return mFuture.cancel(mayInterruptIfRunning);
    }

    public final Result get3() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    public final Result getWithTimeout(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return mFuture.get(timeout, unit);
    }

    /**
     * Only a PENDING task may run; RUNNING and FINISHED both throw.
     */
    public final BackgroundJobAsynTask<Params, Progress, Result> execute(Params... params) {
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        mStatus = Status.RUNNING;

        // Runs synchronously on the calling thread, before the job joins the queue.
        onPreExecute();

        // Params are stored before submission, so the worker thread reads them when the job
        // starts.
        mWorker.mParams = params;
        EXECUTOR.execute(mFuture);

        return this;
    }

    /**
     * Meant for doInBackground3; the values reach onProgressUpdate on the handler's thread.
     */
    protected final void publishProgress(Progress... values) {
        sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
                new TaskResult<Progress>(this, values)).sendToTarget();
    }

    /**
     * FINISHED is set only after onPostExecute returns.
     */
    private void finish(Result result) {
        onPostExecute(result);
        mStatus = Status.FINISHED;
    }

    private static class InternalHandler extends Handler {
        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    // Progress passes the whole array, while the result case unwraps a single
                    // element.
                    result.task.onProgressUpdate(result.data);
                    break;
                case MESSAGE_POST_CANCEL:
                    result.task.onCancelled();
                    break;
            }
        }
    }

    /**
     * Holds the params from execute until the worker calls doInBackground3.
     */
    private static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] mParams;
    }

    /**
     * Pairs the task with its payload for the handler; data is null when cancellation is reported.
     */
    @SuppressWarnings({"RawUseOfParameterizedType"})
    private static class TaskResult<Data> {
        final BackgroundJobAsynTask task;
        final Data[] data;

        TaskResult(BackgroundJobAsynTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}
