package com.drarono.library.ylog;

/**
 * Told about logged errors at or above the report level.
 */
public interface ReportListener {

    void onReport(int level, Throwable throwable);
}
