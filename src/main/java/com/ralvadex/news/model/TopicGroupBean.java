package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A group of a topic page: its index (-1 for the header), its name, and the list position of its item.
 */
public class TopicGroupBean implements Serializable {
    public int groupId;
    public String groupName;
    public int position;

    public TopicGroupBean setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public TopicGroupBean setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public TopicGroupBean setPosition(int position) {
        this.position = position;
        return this;
    }
}
