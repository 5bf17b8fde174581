package com.ralvadex.libinteraction_zone.model;

import java.io.Serializable;

/** A topic that a dynamic can name (#topic#). */
public class TopicData implements Serializable {
    public String topicId;
    public String topicName;
    public String summary;
    public int categoryId;
}
