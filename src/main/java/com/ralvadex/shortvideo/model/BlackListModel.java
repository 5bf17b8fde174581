package com.ralvadex.shortvideo.model;

/**
 * Answer of the black-list check: whether the user may not record, with the message to show.
 */
public class BlackListModel {
    public boolean blackUser;
    public String msg;

    public boolean isBlackUser() {
        return blackUser;
    }
}
