/*
 * Measures elapsed time between paired start and end calls for each class and surfaces errors,
 * active only when AppGlobals reports debug.
 */
package com.ralvadex.search.utils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class TimeLogger {
    private static final String tag = "O000OOo0";
    /**
     * Keyed by simple class name, so two classes with the same simple name share one slot, and a
     * repeated start overwrites the earlier time.
     */
    private static Map<String, Long> startTimes = new HashMap<>();

    public static void logError(Throwable throwable) {
        if (AppGlobals.isDebug()) {
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    public static void start(Class clazz) {
        if (!AppGlobals.isDebug()) {
            return;
        }
        startTimes.put(clazz.getSimpleName(), System.currentTimeMillis());
    }

    public static void end(Class clazz) {
        if (!AppGlobals.isDebug()) {
            return;
        }
        String className = clazz.getSimpleName();
        // An end without a matching start logs nothing; the entry is removed, so the next end
        // needs a new start.
        if (startTimes.containsKey(className)) {
            Logger.log(tag, className + " time consuming " + (System.currentTimeMillis() - startTimes.get(className)) + "ms");
            startTimes.remove(className);
        }
    }
}
