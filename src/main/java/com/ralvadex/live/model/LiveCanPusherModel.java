package com.ralvadex.live.model;

/**
 * Whether the signed-in user may start a live show.
 */
public class LiveCanPusherModel {
    public boolean canpush;
}
