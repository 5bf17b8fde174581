package com.ralvadex.interaction.forum.model;

/**
 * What a post being written holds so far: the number of pictures, the length of its text and the
 * length of its picture notes. The editors enable publishing and show the counters from it.
 */
public class PublicPostInfo {
    private final int picCount;
    private final int contentLength;
    private final int noteLength;

    public PublicPostInfo(int picCount, int contentLength, int noteLength) {
        this.picCount = picCount;
        this.contentLength = contentLength;
        this.noteLength = noteLength;
    }

    public int getPicCount() {
        return picCount;
    }

    public int getContentLength() {
        return contentLength;
    }

    public int getNoteLength() {
        return noteLength;
    }
}
