package com.drarono.library.ylog;

/**
 * The same as LogCallback, under the name some set-ups use.
 */
public interface LogListener extends LogCallback {
}
