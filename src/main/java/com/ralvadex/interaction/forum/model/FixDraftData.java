package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class FixDraftData implements Serializable {
    public List<FixTopicPhotoModel> topicPhotoModelList;
}
