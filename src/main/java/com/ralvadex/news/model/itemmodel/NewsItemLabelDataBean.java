package com.ralvadex.news.model.itemmodel;

import java.util.List;

/**
 * The tabs of a car model's news page.
 */
public class NewsItemLabelDataBean {
    private List<NewsItemLabelBean> tab;

    public List<NewsItemLabelBean> getTab() {
        return tab;
    }
}
