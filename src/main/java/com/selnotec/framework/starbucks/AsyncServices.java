/*
 * Runs posted tasks one at a time, in submission order, on a single background HandlerThread that
 * starts lazily. start builds the thread and its Handler under a lock after a liveness check, and
 * post starts it on demand before queueing a delayed task. stop drops pending tasks and quits the
 * thread, so a later post builds a new one. Both fields are volatile so the unlocked fast-path
 * checks see writes made inside the lock.
 */
package com.selnotec.framework.starbucks;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.selnotec.framework.starbucks.services.SLog;
import android.support.annotation.NonNull;

/**
 * 描述说明：后台单线程任务队列，任务按提交顺序在同一个线程中执行
 */

class AsyncServices {

    private volatile Handler mHandler;

    private volatile HandlerThread ht;

    private final String threadName;


    public AsyncServices(@NonNull String name) {
        this.threadName = name;

    }


    public void start() {
        if (checkAlive())
            return;

        // Checked again under the lock so two racing callers cannot create two threads.
        synchronized (AsyncServices.this) {
            if (checkAlive()) {
                return;
            }
            ht = new HandlerThread(threadName,
                    Process.THREAD_PRIORITY_BACKGROUND);
            ht.start();
            // getLooper() waits for the started thread's Looper, so this must come after
            // ht.start().
            mHandler = new Handler(ht.getLooper());
        }
    }


    public void stop() {
        if (ht == null && mHandler == null)
            return;
        synchronized (AsyncServices.this) {
            if (ht == null && mHandler == null)
                return;
            if (mHandler != null) {
                // Pending tasks are removed before quitSafely, so queued work is thrown away
                // rather than drained.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            if (ht != null) {
                ht.quitSafely();
                ht = null;
            }
        }
    }


    public void post(Runnable r, long delayMillis) {
        if (!Starbucks.isOpened())
            return;
        if (!checkAlive()) {
            start();
        }
        try {
            mHandler.postDelayed(r, delayMillis);
        } catch (Exception e) {
            SLog.w("AsyncServices  : post: 提交任务出错"+e.getMessage());
            e.printStackTrace();
        }
    }

    public void removeAllJob() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private boolean checkAlive() {
        return !(ht == null || !ht.isAlive() || mHandler == null);
    }
}
