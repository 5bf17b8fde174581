package com.ralvadex.shortvideo.base;

public interface BackPressHandler {
    /**
     * The boolean tells the caller whether this handler took the back press.
     */
    boolean handleBackPress();
}
