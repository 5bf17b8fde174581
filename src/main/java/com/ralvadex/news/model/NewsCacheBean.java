package com.ralvadex.news.model;

/**
 * Function： 缓存资讯类
 */
public class NewsCacheBean {
    /**
     * 文章id
     */
    public int newsId;
    /**
     * 文章types
     */
    public int type;
}
