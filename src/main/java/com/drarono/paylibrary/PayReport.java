/*
 * Holds a replaceable static reporter for payment failures; the default one discards every report
 * until setReporter replaces it.
 */
package com.drarono.paylibrary;

public class PayReport {
    public static ReportListener reporter = new ReportListener() {
        @Override
        public void report(String title, int level, String message) {
        }
    };

    public static void setReporter(ReportListener listener) {
        reporter = listener;
    }

    public interface ReportListener {
        void report(String title, int level, String message);
    }
}
