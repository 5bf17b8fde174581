/*
 * Pairs a list of car models with a list of news items.
 */
package com.ralvadex.news.model;

import java.util.List;

public class NewsCarListModel {
    public List<NewsCarModel> carModeList;
    public List<News> news;
}
