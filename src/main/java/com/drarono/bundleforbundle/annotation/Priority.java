package com.drarono.bundleforbundle.annotation;

/**
 * The order in which bundles are bound: HIGH first.
 */
public enum Priority {
    LOW, NORMAL, HIGH
}
