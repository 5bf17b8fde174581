package com.ralvadex.personalcenter.model;

/**
 * The user whose follow state changed, as the follow event carries it.
 */
public class FocusUserInfo {
    public int uid;
    public int followType;
}
