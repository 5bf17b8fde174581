package com.drarono.autoeasy.monitor.crash;

import android.content.Context;
import android.util.Log;

/**
 * Catches uncaught exceptions: logs them with the product name, tells the listener, then lets
 * the handler that was installed before (normally the system's) end the process.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /** Told of each crash before the process ends. */
    public interface CrashListener {
        void onCrash(Thread thread, Throwable throwable);
    }

    private static CrashReporter instance;

    private final String productName;
    private final boolean debug;
    private final Thread.UncaughtExceptionHandler previous;
    private CrashListener listener;

    private CrashReporter(String productName, boolean debug) {
        this.productName = productName;
        this.debug = debug;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    /** Installs the reporter once; later calls return the same one. */
    public static synchronized CrashReporter init(Context context, boolean debug, String productName) {
        if (instance == null) {
            instance = new CrashReporter(productName, debug);
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
        return instance;
    }

    public CrashReporter setCrashListener(CrashListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashReporter", productName + " crashed in " + thread.getName()
                + (debug ? " (debug build)" : ""), throwable);
        if (listener != null) {
            try {
                listener.onCrash(thread, throwable);
            } catch (Throwable ignored) {
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
