/*
 * Data holder for a topic's id, name, total count and videos; the list starts empty rather than
 * null unless reassigned.
 */
package com.drarono.autoeasy.module.shortvideo.model;

import java.util.ArrayList;
import java.util.List;

public class TopicVideo {
    public int topicId;
    public String topicName;
    public int totalNumber;
    public List<VideoData> list = new ArrayList<>();
}
