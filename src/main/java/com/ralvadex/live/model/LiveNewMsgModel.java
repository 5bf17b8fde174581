package com.ralvadex.live.model;

/**
 * A message from the live socket: its type (e.g. "barrage", "totalvisit", or a numeric code) and
 * its content.
 */
public class LiveNewMsgModel {
    public String type;
    public LiveChatMsg data;
}
