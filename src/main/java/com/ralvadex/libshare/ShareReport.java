package com.ralvadex.libshare;

/**
 * Where the share module reports the results and errors of third-party share calls. The default
 * reporter discards every report.
 */
public class ShareReport {
    public static ReportListener reporter = new ReportListener() {
        @Override
        public void report(String key, int isSuccess, String message) {
        }

        @Override
        public void reportError(String key, int isSuccess, String message) {
        }
    };

    public static void setReporter(ReportListener listener) {
        reporter = listener;
    }

    public interface ReportListener {
        void report(String key, int isSuccess, String message);

        void reportError(String key, int isSuccess, String message);
    }
}
