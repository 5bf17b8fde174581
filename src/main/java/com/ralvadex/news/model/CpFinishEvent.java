package com.ralvadex.news.model;

/**
 * Closes the continuous-play page that was opened at openTime.
 */
public class CpFinishEvent {
    public long openTime;

    public CpFinishEvent(long openTime) {
        this.openTime = openTime;
    }
}
