package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A piece of a video's description: type 1 plain text, type 2 a link (content opening url).
 */
public class VideoSummaryModel implements Serializable {
    public int type;
    public String content;
    public String url;
}
