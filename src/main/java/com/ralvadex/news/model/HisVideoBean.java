package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * A video of the author's other videos shown under a video.
 */
public class HisVideoBean implements Serializable {
    public String contentId;
    public int type;
    public String title;
    public List<String> cover;
    /** Length in seconds. */
    public long duration;
}
