package com.ralvadex.interaction.forum.model;

import java.util.ArrayList;

import java.util.List;

import java.io.Serializable;

public class DraftData implements Serializable {
    public List<TopicPhotoModel> topicPhotoModelList;
    public String postId;
    public int from;
    public int forumId;
    public String forumName;
    public String title;
    public int postType;
    public ActivityPostFirstBean activityFirstBean;
    public int tagId;
    public String tagName;
}
