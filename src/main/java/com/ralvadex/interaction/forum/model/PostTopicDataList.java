package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class PostTopicDataList implements Serializable {
    public List<PostTopicData> serialTopicList;
    public List<PostTopicData> hotTopicList;
}
