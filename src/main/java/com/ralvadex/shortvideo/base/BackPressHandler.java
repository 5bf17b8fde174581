package com.ralvadex.shortvideo.base;

public interface BackPressHandler {
    /**
     * Whether the screen can still take results (it is not finishing or detached).
     */
    boolean isActive();
}
