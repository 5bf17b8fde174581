package com.ralvadex.shortvideo.model;

import com.ralvadex.interaction.model.TopicVideo;

import java.util.List;

/**
 * A page of the recommended topics, each with its videos; findStartTime is the cursor of the
 * next page.
 */
public class TopicVideoList {
    public String findStartTime;
    public List<TopicVideo> list;
}
