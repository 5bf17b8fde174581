package com.ralvadex.news.model.topic;

import java.util.List;

/**
 * The topic square: its head picture and its topics.
 */
public class TopicEntity {
    private String focusPicture;
    private List<Topic> topicList;

    public String getFocusPicture() {
        return focusPicture;
    }

    public List<Topic> getTopicList() {
        return topicList;
    }
}
