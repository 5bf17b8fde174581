package com.drarono.root;

/**
 * Where the image library writes its log lines. DEFAULT writes nothing.
 */
public interface Logger {

    Logger DEFAULT = new Logger() {
        @Override
        public void log(String message) {
        }
    };

    void log(String message);
}
