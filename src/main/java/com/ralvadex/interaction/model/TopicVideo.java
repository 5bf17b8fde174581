/*
 * Holds a topic's id, name, total count and videos; the list starts empty rather than null.
 */
package com.ralvadex.interaction.model;

import com.ralvadex.interaction.database.model.VideoData;

import java.util.ArrayList;
import java.util.List;

public class TopicVideo {
    public int topicId;
    public String topicName;
    public int totalNumber;
    public List<VideoData> list = new ArrayList<>();
}
