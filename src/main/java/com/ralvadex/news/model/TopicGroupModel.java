package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The head row of a topic page that lists the topic's groups.
 */
public class TopicGroupModel extends INewsData {
    private List<TopicGroupBean> groupList;

    public List<TopicGroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<TopicGroupBean> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_TOPIC_GROUP;
    }
}
