/*
 * Data holder wrapping a list of News items.
 */
package com.ralvadex.news.model;

import java.util.List;

public class TopicListModel {
    public List<News> list;
}
