/*
 * Describes one topic for display, with id, name, cover, type, order and jump scheme; only name
 * and scheme have getters.
 */
package com.ralvadex.search.bean;

public class TopicTopBean {
    //话题 id
    public int id;
    //话题名称
    public String name;
    //话题封面
    public String cover;
    //话题类型
    public String hotType;
    public int order;
    //话题跳转
    public String scheme;

    public String getName() {
        return name;
    }

    public String getScheme() {
        return scheme;
    }
}
