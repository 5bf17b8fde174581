package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class PostTopicData implements Serializable {
    public String topicName;
    public String topicId;
    public int categoryId;
    public String summary;
}
