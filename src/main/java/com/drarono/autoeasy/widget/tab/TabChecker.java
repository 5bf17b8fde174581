package com.drarono.autoeasy.widget.tab;

/**
 * Tells whether the bottom tabs are switched on.
 */
public interface TabChecker {
    boolean isEnabled();
}
