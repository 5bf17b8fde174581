package com.ralvadex.news.model;

import java.util.List;

/**
 * A group of the quick car selection card (by type), or one entry of a group.
 */
public class NewsItemQuickCarSelectionBean {
    public String id;
    public int type;
    public String description;
    public String icon;
    public String schemaUrl;
    public List<NewsItemQuickCarSelectionBean> list;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public List<NewsItemQuickCarSelectionBean> getList() {
        return list;
    }
}
