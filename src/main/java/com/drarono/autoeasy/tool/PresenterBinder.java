package com.drarono.autoeasy.tool;

/**
 * Checks the presenters, views and callbacks handed to a screen or repository.
 */
public class PresenterBinder {

    /** Returns the object; a null one throws NullPointerException at once. */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
