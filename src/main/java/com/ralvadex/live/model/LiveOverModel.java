package com.ralvadex.live.model;

import java.io.Serializable;

/**
 * The figures of a live show that has ended: its title, how long it ran, the visitors, comments
 * and likes.
 */
public class LiveOverModel implements Serializable {
    public long liveId;
    public String title;
    public long duration;
    public int totalVisit;
    public int comments;
    public int likes;
}
