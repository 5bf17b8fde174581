package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class DraftData implements Serializable {
    public ArrayList<TopicPhotoModel> topicPhotoModelList;
    public String postId;
    public String from;
    public String forumId;
    public String forumName;
    public boolean title;
    public int postType;
    public String activityFirstBean;
    public String tagId;
    public String tagName;
}
