package com.ralvadex.interactionbase.model;

/**
 * A follow change, sent to the other modules as JSON (event 1006).
 */
public class FocusUserInfo {
    public int uid;
    public int followType;
    public int line;
}
