package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

/**
 * A chosen topic: name, cover and how often it was viewed.
 */
public class ChoiceTopicBean extends INewsData {
    private String id;
    private String name;
    private String cover;
    private String pv;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPv() {
        return pv;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_CHOICE_TOPIC;
    }
}
