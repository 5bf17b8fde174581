package com.ralvadex.carmodel.utils;

/**
 * Whether dialogs of the car model pages swallow touches; nothing in this app turns it on.
 */
public class DialogTouchUtil {

    private DialogTouchUtil() {
    }

    public static boolean isIntercepting() {
        return false;
    }
}
