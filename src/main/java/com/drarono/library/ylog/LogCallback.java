package com.drarono.library.ylog;

/**
 * Told about logged errors at or above the report level (level, the error).
 */
public interface LogCallback {

    void onLog(int level, Throwable throwable);
}
