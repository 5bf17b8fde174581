package com.ralvadex.live.model;

/**
 * One billboard message shown in a live room.
 */
public class LiveBillBoard {
    public int id;
    public String content;

    public LiveBillBoard(int id, String content) {
        this.id = id;
        this.content = content;
    }
}
