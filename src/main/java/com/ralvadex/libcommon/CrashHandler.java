/*
 * Process-wide uncaught exception handler: init remembers the handler that was installed before it
 * and puts itself in place, and every uncaught exception is then passed on to that earlier
 * handler.
 */
package com.ralvadex.libcommon;

import android.app.Application;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * init must run for forwarding to happen; before it, defaultHandler is null and
     * uncaughtException does nothing.
     */
    public void init(Application application, boolean debug) {
        // 获取默认的未捕获异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置当前类为未捕获异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 调用系统默认的异常处理器
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
