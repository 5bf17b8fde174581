package com.ralvadex.news.model;

import java.util.List;

/**
 * A row of a programme page: an episode (newsData), the "you may like" programmes, or a divider, told apart by viewType.
 */
public class ProgramWrapperBean {
    private int viewType;
    private News newsData;
    private List<ProgramLikeBean> likeList;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public News getNewsData() {
        return newsData;
    }

    public void setNewsData(News newsData) {
        this.newsData = newsData;
    }

    public List<ProgramLikeBean> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<ProgramLikeBean> likeList) {
        this.likeList = likeList;
    }
}
